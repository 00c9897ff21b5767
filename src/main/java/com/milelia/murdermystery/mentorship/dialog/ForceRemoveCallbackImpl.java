/*
 * Links the force-removal confirmation back to RelieveMentorDialog. The negative button closes the
 * confirmation and then sends the relieve request; the positive button only closes it.
 */
package com.milelia.murdermystery.mentorship.dialog;

class ForceRemoveCallbackImpl implements ForceRemoveDialog.ForceRemoveCallback {
    final RelieveMentorDialog relieveMentorDialog;
    final ForceRemoveDialog forceRemoveDialog;

    ForceRemoveCallbackImpl(RelieveMentorDialog dialog,
                                    ForceRemoveDialog forceRemoveDialog) {
        relieveMentorDialog = dialog;
        this.forceRemoveDialog = forceRemoveDialog;
    }

    @Override
    public void onClickNegative() {
        // The confirmation is dismissed first. The request then runs from the parent dialog, which
        // still holds the removal type chosen there.
        forceRemoveDialog.dismiss();
        relieveMentorDialog.sendRelieveRequest();
    }

    @Override
    public void onClickPositive() {
        forceRemoveDialog.dismiss();
    }
}
