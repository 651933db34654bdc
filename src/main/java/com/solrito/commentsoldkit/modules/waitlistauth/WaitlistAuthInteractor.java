package com.solrito.commentsoldkit.modules.waitlistauth;

import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.entities.CSCart;

public class WaitlistAuthInteractor implements WaitlistAuthContracts.Interactor {
    WaitlistAuthInteractor(CSApplication application, WaitlistAuthContracts.InteractorOutput output) {
    }

    @Override
    public void refreshData(int waitlistID) {
    }

    @Override
    public void finishPreAuth(String waitlistID, CSCart cart) {
    }
}
