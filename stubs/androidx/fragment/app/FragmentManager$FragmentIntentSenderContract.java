// Stand-in for androidx.fragment.app FragmentManager$FragmentIntentSenderContract: used by the app as
// the "request one permission" contract; the int is the merged-class id and picks nothing here.
package androidx.fragment.app;

import androidx.activity.result.contract.ActivityResultContracts;

public class FragmentManager$FragmentIntentSenderContract extends ActivityResultContracts.RequestPermission {

    public FragmentManager$FragmentIntentSenderContract(int classId) {
        super();
    }
}
