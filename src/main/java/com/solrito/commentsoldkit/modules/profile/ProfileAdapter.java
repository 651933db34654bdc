/*
 * Supplies the rows of the profile menu to a RecyclerView, with one text row per option and a
 * single row layout. The constructor builds the label list once: four fixed entries, then the
 * navigation titles of the static pages and static links from the current settings, then "Logout".
 * Each ViewHolder applies a font to its title and reports taps by adapter position to the
 * interactor output. The output therefore has to map a position back to an option using this same
 * ordering.
 */
package com.solrito.commentsoldkit.modules.profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.R2;
import com.solrito.commentsoldkit.entities.CSStaticLink;
import com.solrito.commentsoldkit.entities.CSStaticPage;
import com.solrito.commentsoldkit.utils.CSFont;
import com.solrito.commentsoldkit.utils.CSSettingsManager;

import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ProfileContracts.InteractorOutput output;
    private Context context;
    /**
     * Row labels in display order; a row's position is its index here, and that index is what gets
     * passed to profileRowTapped.
     */
    private ArrayList<String> options;

    ProfileAdapter(Context context,
                   ProfileContracts.InteractorOutput output) {
        this.context = context;
        this.output = output;

        this.options = new ArrayList<>();
        options.add("Order History");
        options.add("Change Email");
        options.add("Contact Us");
        options.add("Notifications");

        // Settings are read only here, so static pages or links that change after the adapter is
        // built are not shown until a new adapter is created. Example: two pages and one link give
        // eight rows, with the pages at positions 4–5, the link at 6 and Logout at 7.
        List<CSStaticPage> staticPages = CSSettingsManager.getInstance(context).settings.getStaticPages();

        for (int x = 0; x < staticPages.size(); x++) {
            options.add(staticPages.get(x).getNavigationTitle());
        }
        List<CSStaticLink> staticLinks = CSSettingsManager.getInstance(context).settings.getStaticLinks();
        for (int x = 0; x < staticLinks.size(); x++) {
            options.add(staticLinks.get(x).getNavigationTitle());
        }

        // Logout is always appended last, so its position equals the option count minus one.
        options.add("Logout");
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is reported for all positions.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Casts to this adapter's own ViewHolder, which is safe because onCreateViewHolder only ever
     * creates that type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ( (ViewHolder) holder).rowTitle.setText(options.get(position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R2.id.row_title)
        TextView rowTitle;
        @BindView(R2.id.row_image)
        ImageView rowImage;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before the font is applied, because rowTitle stays null until
            // ButterKnife fills it.
            ButterKnife.bind(this, itemView);

            CSFont.MONTSERRAT_MEDIUM.apply(context, rowTitle);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter's current position is reported rather than a fixed value, so if the row
            // is not attached to the adapter at tap time, RecyclerView returns NO_POSITION (-1)
            // and that value is passed on.
            output.profileRowTapped(getAdapterPosition());
        }
    }
}
