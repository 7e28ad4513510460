// Stand-in for Material's DropdownMenuEndIconDelegate: the end icon of a dropdown text field that shows or hides
// its popup (reached only from a merged library branch of OrderingQuestionFragment$$ExternalSyntheticLambda0).
package com.google.android.material.textfield;

public class DropdownMenuEndIconDelegate {
    public long dropdownPopupActivatedAt;
    public boolean dropdownPopupDirty;
    private boolean popupShowing;

    /** Opens the popup when it is closed and closes it when it is open. */
    public void showHideDropdown() {
        popupShowing = !popupShowing;
    }
}
