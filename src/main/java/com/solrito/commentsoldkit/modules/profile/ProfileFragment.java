/*
 * Shows ProfileAdapter's rows in a RecyclerView and receives taps through profileRowTapped, with
 * the fragment passed as the listener. Positions 0 to 3 are fixed actions, then one row per static
 * page, then one per static link, and every position after those logs out. The page and link
 * counts are read from the shared settings at tap time. Server calls go through serviceManager
 * with a ProfileCallback, whose error toast is skipped once the fragment is detached.
 */
package com.solrito.commentsoldkit.modules.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.solrito.commentsoldkit.api.CSCallback;
import com.solrito.commentsoldkit.api.CSService;
import com.solrito.commentsoldkit.api.CSServiceManager;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.entities.CSOrder;
import com.solrito.commentsoldkit.entities.CSSettings;
import com.solrito.commentsoldkit.entities.CSStaticPage;
import com.solrito.commentsoldkit.entities.CSStatus;
import com.solrito.commentsoldkit.modules.detailpage.DetailPageActivity;
import com.solrito.commentsoldkit.modules.landing.LandingActivity;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;
import com.solrito.commentsoldkit.utils.CSSettingsManager;

import java.util.List;

import javax.inject.Inject;

/**
 * The shopper's menu: ProfileAdapter's rows, each handled by its position.
 */
public class ProfileFragment extends Fragment implements ProfileContracts.InteractorOutput {
    @Inject
    CSService service;
    @Inject
    CSServiceManager serviceManager;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((CSApplication) requireActivity().getApplication()).getCSAppComponent().inject(this);
        // The list view is built in code and returned as the fragment's whole view, with no layout
        // inflated.
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new ProfileAdapter(requireContext(), this));
        return recyclerView;
    }

    @Override
    public void profileRowTapped(int position) {
        // Settings are read on each tap, so the page and link ranges follow whatever the settings
        // manager holds at that moment.
        CSSettings settings = CSSettingsManager.getInstance(requireContext()).settings;
        int pages = settings.getStaticPages().size();
        int links = settings.getStaticLinks().size();
        // NO_POSITION (-1) is ignored, so a tap that no longer maps to a row does nothing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        } else if (position == 0) {
            showOrderHistory();
        } else if (position == 1) {
            askForNewEmail();
        } else if (position == 2) {
            // ACTION_SENDTO with a mailto: URI opens a mail app addressed to the store's contact
            // email.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + settings.getContactEmail())));
        } else if (position == 3) {
            // Opens the system notification settings for this app's own package.
            startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName()));
        } else if (position < 4 + pages) {
            CSStaticPage page = settings.getStaticPages().get(position - 4);
            startActivity(new Intent(requireContext(), DetailPageActivity.class).putExtra("title", page.getTitle())
                    .putExtra("text", page.getText()).putExtra("image", page.getImage()));
        } else if (position < 4 + pages + links) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getStaticLinks().get(position - 4 - pages).getUrl())));
        } else {
            logout();
        }
    }

    private void showOrderHistory() {
        serviceManager.makeRequest(true, service.getOrders(), new ProfileCallback<List<CSOrder>>() {
            @Override
            public void onSuccess(List<CSOrder> orders) {
                // An empty list shows "No orders yet."; otherwise each order becomes a line such
                // as "Name (Red, M) $price". The trim removes the final newline.
                StringBuilder text = new StringBuilder(orders.isEmpty() ? "No orders yet." : "");
                for (CSOrder order : orders) {
                    text.append(order.getProductName()).append(" (").append(order.getColor()).append(", ")
                            .append(order.getSize()).append(") $").append(order.getPrice()).append('\n');
                }
                new AlertDialog.Builder(requireContext()).setTitle("Order History")
                        .setMessage(text.toString().trim()).setPositiveButton("OK", null).show();
            }
        });
    }

    private void askForNewEmail() {
        final EditText emailField = new EditText(requireContext());
        emailField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The field starts with the locally stored email, or empty if none is stored.
        emailField.setText(CSPreferencesSingleton.getInstance().getString("email", ""));
        new AlertDialog.Builder(requireContext()).setTitle("Change Email").setView(emailField)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Save", (dialog, which) -> {
                    // The trimmed text is posted without any format check, so an empty address
                    // still reaches the server.
                    final String email = emailField.getText().toString().trim();
                    serviceManager.makeRequest(true, service.postEmail(email), new ProfileCallback<CSStatus>() {
                        @Override
                        public void onSuccess(CSStatus response) {
                            // The stored email changes only after the server accepts it, so a
                            // failed request leaves the old value in place.
                            CSPreferencesSingleton.getInstance().putString("email", email);
                            showMessage(response.getMessage());
                        }
                    });
                }).show();
    }

    private void logout() {
        // Clears the stored token and email and logs out of the Facebook SDK. The landing screen
        // then starts in a cleared task, and the host activity is finished so nothing from the
        // session remains on the back stack.
        CSPreferencesSingleton.getInstance().remove("jwt");
        CSPreferencesSingleton.getInstance().remove("email");
        LoginManager.getInstance().logOut();
        startActivity(new Intent(requireContext(), LandingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        requireActivity().finish();
    }

    private void showMessage(String message) {
        // A reply can arrive after the fragment is detached, when there is no context to toast in,
        // so the message is dropped then.
        if (isAdded()) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Subclasses supply only onSuccess; every request here shares this error toast.
     */
    private abstract class ProfileCallback<T> implements CSCallback<T> {
        @Override
        public void onError(Throwable error) {
            showMessage(error.getLocalizedMessage());
        }
    }
}
