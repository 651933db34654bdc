/*
 * Shows three pages (a mock feed, a waitlist feed and a profile) in a view pager with icon tabs, a
 * toolbar title and a cart badge in the menu. onCreate binds views, sets up the toolbar, builds
 * the pager adapter, links the tab layout and gives each tab a custom icon view. Each page
 * selection then goes through setTabEnabled, which tints every tab's icon and sets the toolbar
 * title through updateToolbarWithTitle. The cart menu item opens checkout, and onDestroy releases
 * the view bindings.
 */
package com.solrito.commentsoldkit.modules.major;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.R2;
import com.solrito.commentsoldkit.modules.checkout.CheckoutActivity;
import com.solrito.commentsoldkit.modules.feed.FeedFragment;
import com.solrito.commentsoldkit.modules.profile.ProfileFragment;
import com.solrito.commentsoldkit.utils.CSFeedType;
import com.solrito.commentsoldkit.utils.CSFont;
import com.solrito.commentsoldkit.views.BlockedViewPager;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;

public class MockMajorActivity extends AppCompatActivity implements MajorActivityDisplayable {
    /**
     * These fields are filled by ButterKnife.bind in onCreate; they are null before that and after
     * unbind.
     */
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.viewPager)
    BlockedViewPager viewPager;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.toolbar_layout)
    AppBarLayout toolbarLayout;

    /**
     * Assigned in onCreateOptionsMenu; setCartItem uses it.
     */
    private MenuItem cartItem;
    private Unbinder unbinder;
    /**
     * Read when the instance is constructed, before onCreate runs; only onBackPressed uses this
     * field.
     */
    private FragmentManager supportFragmentManager = getSupportFragmentManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major);
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        CSFont.MONTSERRAT_SEMI_BOLD.apply(this.getApplicationContext(), title);
        // This first title is replaced again by the initial setTabEnabled loop, which sets the
        // title for index 0.
        setToolbarTitle("Recent Items");

        setupViewPagerAdapter(viewPager);
        // setupWithViewPager creates one tab per adapter page, so the three tabs exist before
        // setTabView swaps in their icon views.
        tabLayout.setupWithViewPager(viewPager);

        //This sets a custom tab view default is text
        int[] tabImages = {R.drawable.ic_home, R.drawable.ic_favorite, R.drawable.ic_person};
        // If there were more images than tabs, getTabAt would return null for the extra positions
        // and setTabView would skip them.
        for (int i = 0; i < tabImages.length; i++) {
            setTabView(i, tabImages[i]);
        }

        //handles setting the selected tab image as selected as well as updating the title of the toolbar
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //void on purpose
            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is reset each time. For example, selecting position 1 tints tab 1 with
                // csTintColor, tints tabs 0 and 2 gray, and sets the waitlist title.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    setTabEnabled(i, i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //void on purpose
            }
        });

        //takes care of initial state
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The listener is added after the adapter, so the starting page 0 is tinted and titled
            // here.
            setTabEnabled(i, i == 0);
        }
    }

    @Override
    public void onBackPressed() {
        if (supportFragmentManager.getBackStackEntryCount() == 1) {
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_details, menu);

        cartItem = menu.findItem(R.id.cart_button);
        // The badge shows a quantity of 1 each time the menu is created.
        setCartItem(1);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cart_button) {
            // No extras are passed, and the call falls through, so the superclass decides the
            // return value.
            pushNewActivity(CheckoutActivity.class, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is assigned in onCreate, so it is set by the time onDestroy runs.
        unbinder.unbind();
    }

    @Override
    public void pushNewActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void showToolbar(boolean shouldShow) {
        // GONE removes the app bar from the layout, not only from view.
        toolbarLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    private void setTabView(int position, int icon) {
        // Inflated with no parent because the tab takes the view through setCustomView.
        View tabView = getLayoutInflater().inflate(R.layout.layout_main_tab, null, false);
        ImageView tabImageView = tabView.findViewById(R.id.tab_image_view);
        tabImageView.setImageDrawable(ContextCompat.getDrawable(this, icon));

        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setCustomView(tabView);
        }
    }

    private void setupViewPagerAdapter(ViewPager viewPager) {
        // Each fragment is created once, and getItem returns the same instance for a given
        // position.
        final Fragment[] fragments = {
                FeedFragment.newInstance(CSFeedType.MOCKFEED),
                FeedFragment.newInstance(CSFeedType.WAITLIST),
                ProfileFragment.newInstance()
        };

        /*
         * This is an anonymous FragmentPagerAdapter class implementation
         * over the fixed fragment array.
         */
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                // The count of 3 matches the three tab icons, so every tab gets an icon.
                return fragments.length;
            }
        });
    }

    private void setTabEnabled(int position, boolean enabled) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (enabled) {
            // Only the enabled position updates the title, so a loop over all tabs leaves the
            // selected tab's title.
            updateToolbarWithTitle(position);
        }
        if (tab != null) {
            //tint the tab icon to reflect whether it is selected
            View tabView = tab.getCustomView();
            if (tabView != null) {
                ImageView tabImageView = tabView.findViewById(R.id.tab_image_view);
                if (tabImageView != null) {
                    // A color resource id is chosen first and then resolved; SRC_IN recolors the
                    // icon while keeping its shape.
                    int color = enabled ? R.color.csTintColor : android.R.color.darker_gray;
                    tabImageView.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    @Override
    public void goToTab(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void updateToolbarWithTitle(int selectedIndex) {
        // Indexes outside 0 to 3 fall to default and leave the title unchanged.
        switch (selectedIndex) {
            case 0:
                setToolbarTitle("Recent Items");
                break;
            case 1:
                setToolbarTitle(getString(R.string.waitlist));
                break;
            case 2:
                setToolbarTitle(getString(R.string.search));
                break;
            case 3:
                setToolbarTitle("Extras");
                break;
            default:
                break;
        }
    }

    private void setToolbarTitle(String title) {
        // Checking this.title skips the update once unbind has cleared the view, and a null title
        // is ignored.
        if (this.title != null && title != null) {
            this.title.setText(title);
        }
    }

    void setCartItem(int quantity) {
        // Must run after onCreateOptionsMenu has assigned cartItem; csDarkColor is passed twice
        // and white once as the badge's colors.
        ActionItemBadge.update(this, cartItem,
                ContextCompat.getDrawable(this, R.drawable.ic_cart),
                new BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.menu_action_item_badge,
                        getResources().getColor(R.color.csDarkColor),
                        getResources().getColor(R.color.csDarkColor),
                        Color.WHITE),
                quantity);
    }
}
