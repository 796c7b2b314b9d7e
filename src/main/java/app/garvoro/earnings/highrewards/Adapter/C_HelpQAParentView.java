package app.garvoro.earnings.highrewards.Adapter;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a title with its child rows for the expandable list.
 */
public class C_HelpQAParentView implements Parent<C_HelpQAChildView> {

    public final String title;
    public final List C_HelpQAChildViewList;

    public C_HelpQAParentView(String title, ArrayList C_HelpQAChildViewList) {
        this.title = title;
        // The list is stored as passed in, not copied.
        this.C_HelpQAChildViewList = C_HelpQAChildViewList;
    }

    @Override
    public final List getChildList() {
        return C_HelpQAChildViewList;
    }

    @Override
    public final boolean isInitiallyExpanded() {
        return false;
    }
}
