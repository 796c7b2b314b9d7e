/*
 * Supplies a title and its list of children to the expandable-recyclerview library through its
 * Parent interface; the list is kept by reference, not copied.
 */
package app.garvoro.earnings.highrewards.Adapter;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public class C_HelpQAParentView implements Parent<C_HelpQAChildView> {

    public final String title;
    public final List childList;

    public C_HelpQAParentView(String title, ArrayList childList) {
        this.title = title;
        this.childList = childList;
    }

    @Override
    public final List getChildList() {
        return childList;
    }

    /**
     * Every parent row starts collapsed.
     */
    @Override
    public final boolean isInitiallyExpanded() {
        return false;
    }
}
