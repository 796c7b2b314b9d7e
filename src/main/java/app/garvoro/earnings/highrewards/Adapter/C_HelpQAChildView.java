/*
 * Immutable holder of one text, the child type for C_HelpQAParentView.
 */
package app.garvoro.earnings.highrewards.Adapter;

public class C_HelpQAChildView {

    public final String text;

    public C_HelpQAChildView(String text) {
        this.text = text;
    }

}
