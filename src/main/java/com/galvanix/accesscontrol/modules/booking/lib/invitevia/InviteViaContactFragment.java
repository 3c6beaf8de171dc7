/*
 * Fragment subclass declaring no members, so it behaves as the androidx base.
 */
package com.galvanix.accesscontrol.modules.booking.lib.invitevia;

import androidx.fragment.app.Fragment;

public class InviteViaContactFragment extends Fragment {
}
