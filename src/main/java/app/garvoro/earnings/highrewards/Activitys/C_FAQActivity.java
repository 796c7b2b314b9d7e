/*
 * Fetches the FAQ from the server and shows it as expandable questions. onCreate prepares an empty
 * list and starts C_GetFAQAsync, which hands its reply to showFAQList to build the adapter.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Adapter.C_FAQsListAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_HelpQAChildView;
import app.garvoro.earnings.highrewards.Adapter.C_HelpQAParentView;
import app.garvoro.earnings.highrewards.ApiCall.C_GetFAQAsync;
import app.garvoro.earnings.highrewards.Models.C_HelpFAQAModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import java.util.ArrayList;

/**
 * The FAQ from the server as an expandable list: a question opens to its answer.
 */
public class C_FAQActivity extends AppCompatActivity {
    public ImageView backButton;
    public RecyclerView faqList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_activity_faq);

        backButton = findViewById(R.id.ivBack);
        faqList = findViewById(R.id.rvFaq);
        // The layout manager is set before any data arrives, so the list can take its adapter
        // whenever the reply comes.
        faqList.setLayoutManager(new LinearLayoutManager(this));
        backButton.setOnClickListener(v -> onBackPressed());

        new C_GetFAQAsync(this);
    }

    /**
     * Each FAQ entry becomes one parent holding exactly one child, its answer. A null list gives
     * an adapter with no rows rather than leaving the list without one.
     */
    public final void showFAQList(C_HelpFAQAModel model) {
        ArrayList<C_HelpQAParentView> questions = new ArrayList<>();
        if (model.getFaqList() != null) {
            for (C_HelpFAQAModel faq : model.getFaqList()) {
                ArrayList<C_HelpQAChildView> answer = new ArrayList<>();
                answer.add(new C_HelpQAChildView(faq.getAnswer()));
                questions.add(new C_HelpQAParentView(faq.getQuestion(), answer));
            }
        }
        faqList.setAdapter(new C_FAQsListAdapter(this, questions));
    }
}
