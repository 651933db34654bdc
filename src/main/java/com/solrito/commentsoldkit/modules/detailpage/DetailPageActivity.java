/*
 * Shows a full-screen detail page whose title, HTML body and optional header image come from the
 * launching Intent's extras "title", "text" and "image". Views are bound with ButterKnife in
 * onCreate and unbound in onDestroy, and the toolbar's close icon returns to the previous screen.
 */
package com.solrito.commentsoldkit.modules.detailpage;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.R2;
import com.solrito.commentsoldkit.utils.CSFont;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DetailPageActivity extends AppCompatActivity {
    private Unbinder unbinder;
    @BindView(R2.id.titleView) TextView titleView;
    @BindView(R2.id.imageHeader) ImageView imageHeader;
    @BindView(R2.id.detailTextView) HtmlTextView detailTextView;
    @BindView(R2.id.toolbar) Toolbar toolbar;

    public static DetailPageActivity newInstance() {
        return new DetailPageActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_page);
        unbinder = ButterKnife.bind(this);

        String title = "";
        String text = "";
        String image = "";

        // Without extras all three values stay empty, so the page shows no title, an empty body
        // and a hidden header image.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title", "");
            image = bundle.getString("image", "");
            text = bundle.getString("text", "");
        }

        // Once the toolbar is set as the support action bar, clicks on this close icon arrive as
        // android.R.id.home and are handled in onOptionsItemSelected.
        toolbar.setNavigationIcon(R.drawable.ic_close);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }

        CSFont.MONTSERRAT_SEMI_BOLD.apply(this, titleView);
        titleView.setText(title);

        detailTextView.setHtml(text);
        CSFont.MONTSERRAT_SEMI_BOLD.apply(this, detailTextView);

        // The image extra is a drawable resource name, looked up at run time in this app's
        // package; an empty name hides the header instead.
        if (!image.equals("")) {
            int res = getResources().getIdentifier(image, "drawable", getPackageName());
            imageHeader.setImageResource(res);
        } else {
            imageHeader.setVisibility(View.GONE);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        unbinder.unbind();
    }
}
