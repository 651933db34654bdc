/*
 * Links the preauthorization screen's loading and preauth requests to its callbacks. The two
 * requestFailed overloads take either a string resource id or a server message.
 */
package com.solrito.commentsoldkit.modules.waitlistauth;

import com.solrito.commentsoldkit.entities.CSCard;
import com.solrito.commentsoldkit.entities.CSCart;
import com.solrito.commentsoldkit.entities.CSWaitlistOrder;

public interface WaitlistAuthContracts {
    interface Interactor {
        void refreshData(int waitlistID);

        void finishPreAuth(String waitlistID, CSCart cart);
    }

    interface InteractorOutput {
        void dataRefreshed(CSWaitlistOrder waitlistOrder, CSCart cart, CSCard card);

        void requestFailed(int messageId);

        void requestFailed(String errorMessage);

        void showAnimation(boolean animate);

        void preAuthSucceeded();

        void editShipping();

        void editBilling();
    }
}
