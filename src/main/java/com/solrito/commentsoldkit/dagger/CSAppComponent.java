/*
 * Lists the classes whose @Inject fields Dagger fills from CSAppModule, one inject method per
 * class; a screen calls the method for its own type with inject(this), as the activities and
 * FeedFragment do, and a new class with injected fields needs its own method here.
 */
package com.solrito.commentsoldkit.dagger;

import com.solrito.commentsoldkit.modules.card.CardActivity;
import com.solrito.commentsoldkit.modules.checkout.CheckoutActivity;
import com.solrito.commentsoldkit.modules.feed.FeedFragment;
import com.solrito.commentsoldkit.modules.login.LoginInteractor;
import com.solrito.commentsoldkit.modules.password.PasswordActivity;
import com.solrito.commentsoldkit.modules.product.ProductActivity;
import com.solrito.commentsoldkit.modules.profile.ProfileFragment;
import com.solrito.commentsoldkit.modules.register.RegisterInteractor;
import com.solrito.commentsoldkit.modules.shipping.ShippingActivity;
import com.solrito.commentsoldkit.modules.waitlistauth.WaitlistAuthInteractor;
import com.solrito.commentsoldkit.utils.CSCartSingleton;
import com.solrito.commentsoldkit.utils.CSSettingsManager;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = CSAppModule.class)
public interface CSAppComponent {
    void inject(LoginInteractor interactor);

    void inject(RegisterInteractor interactor);

    void inject(PasswordActivity activity);

    void inject(FeedFragment fragment);

    void inject(ProfileFragment fragment);

    void inject(ProductActivity activity);

    void inject(WaitlistAuthInteractor interactor);

    void inject(CSSettingsManager manager);

    void inject(CSCartSingleton cartSingleton);

    void inject(ShippingActivity activity);

    void inject(CardActivity activity);

    void inject(CheckoutActivity activity);
}
