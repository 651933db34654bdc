/*
 * Shows one of two lists in a RecyclerView built in code: the store's products for MOCKFEED, or
 * the shopper's waitlist for any other feed type. The list is fetched again on every onResume and
 * replaces what the adapter reads, so returning from a product shows current data. Each row
 * carries the ids it needs in an extras Bundle and, when tapped, hands the preauthorization flag
 * to CSTransitionHolderSingleton and asks the host activity to push ProductActivity.
 */
package com.solrito.commentsoldkit.modules.feed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.api.CSCallback;
import com.solrito.commentsoldkit.api.CSService;
import com.solrito.commentsoldkit.api.CSServiceManager;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.dagger.GlideApp;
import com.solrito.commentsoldkit.entities.CSProduct;
import com.solrito.commentsoldkit.entities.CSWaitlistOrder;
import com.solrito.commentsoldkit.modules.major.MajorActivityDisplayable;
import com.solrito.commentsoldkit.modules.product.ProductActivity;
import com.solrito.commentsoldkit.utils.CSFeedType;
import com.solrito.commentsoldkit.utils.CSTransitionHolderSingleton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Lists the store's recent products (MOCKFEED) or the shopper's waitlist (WAITLIST); a tapped row
 * opens its product.
 */
public class FeedFragment extends Fragment {
    @Inject
    CSService service;
    @Inject
    CSServiceManager serviceManager;

    /**
     * Read from the arguments; it picks which list the fetch fills and which one the adapter
     * reads.
     */
    private CSFeedType feedType;
    private List<CSProduct> products = new ArrayList<>();
    private List<CSWaitlistOrder> waitlist = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * The type goes into the arguments so it is still there when the system re-creates the
     * fragment.
     */
    public static FeedFragment newInstance(CSFeedType feedType) {
        FeedFragment fragment = new FeedFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("FEED_TYPE", feedType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((CSApplication) requireActivity().getApplication()).getCSAppComponent().inject(this);
        feedType = (CSFeedType) getArguments().getSerializable("FEED_TYPE");
        // No layout is inflated; the RecyclerView is the whole view.
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new FeedAdapter());
        return recyclerView;
    }

    @Override
    public void onResume() {
        // Fetching here, not in onCreateView, refreshes the list each time the fragment comes back
        // into view.
        super.onResume();
        if (feedType == CSFeedType.MOCKFEED) {
            serviceManager.makeRequest(true, service.getProducts(), new FeedCallback<List<CSProduct>>() {
                @Override
                public void onSuccess(List<CSProduct> response) {
                    // The list is swapped, not merged; the adapter then reads the new one.
                    products = response;
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            });
        } else {
            serviceManager.makeRequest(true, service.getWaitlist(), new FeedCallback<List<CSWaitlistOrder>>() {
                @Override
                public void onSuccess(List<CSWaitlistOrder> response) {
                    waitlist = response;
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Shared error handling for both fetches; subclasses supply only onSuccess.
     */
    private abstract class FeedCallback<T> implements CSCallback<T> {
        @Override
        public void onError(Throwable error) {
            // A reply can arrive after the fragment has left its activity, when there is no
            // context for a toast.
            if (isAdded()) {
                Toast.makeText(getContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the cart row layout with its remove button hidden.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_checkout_product, parent, false);
            view.findViewById(R.id.remove_button).setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A fresh Bundle per bind, captured by the click listener, so each row opens its own
            // product.
            final Bundle extras = new Bundle();
            String name, variant, price, thumbnail;
            if (feedType == CSFeedType.MOCKFEED) {
                CSProduct product = products.get(position);
                extras.putInt("PRODUCT_ID", product.getProductID());
                name = product.getProductName();
                // Products have no variant, so the line stays blank.
                variant = "";
                price = product.getMaxRetail();
                thumbnail = product.getThumbnail();
            } else {
                final CSWaitlistOrder order = waitlist.get(position);
                extras.putInt("PRODUCT_ID", order.getProductID());
                extras.putInt("WAITLIST_ID", order.getWaitlistID());
                name = order.getProductName();
                // Color "blue" and size "small" give "Blue Small"; the trim below drops a leftover
                // space when one is empty.
                variant = StringUtils.capitalize(order.getColor()) + " " + StringUtils.capitalize(order.getSize());
                price = order.getPriceString();
                thumbnail = order.getThumbnail();
            }
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.item_list_title)).setText(name);
            ((TextView) row.findViewById(R.id.variant_values)).setText(variant.trim());
            ((TextView) row.findViewById(R.id.item_list_price)).setText(getString(R.string.price, price));
            GlideApp.with(row).load(thumbnail).placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder).into((ImageView) row.findViewById(R.id.item_list_thumbnail));
            // Always false for the product feed; for the waitlist it is read at bind time from
            // that row's order.
            final boolean preauthorized = feedType == CSFeedType.WAITLIST && waitlist.get(position).isPreauthorized();
            // The host activity must implement MajorActivityDisplayable, or the cast fails when a
            // row is tapped.
            row.setOnClickListener(view -> {
                CSTransitionHolderSingleton.getInstance().setPreAuthorized(preauthorized);
                ((MajorActivityDisplayable) requireActivity()).pushNewActivity(ProductActivity.class, extras);
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from whichever list feedType selects.
            return feedType == CSFeedType.MOCKFEED ? products.size() : waitlist.size();
        }
    }
}
