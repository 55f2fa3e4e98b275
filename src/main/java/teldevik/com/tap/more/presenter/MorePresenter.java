/*
 * Drives the More tab: it builds a list of overflow modules plus fixed entries, shows social links
 * from the stored configuration, and routes taps to the store, a share sheet, the profile screen,
 * a module screen or the browser. The constructor fills listViewModel from the configuration in
 * shared preferences. bindData keeps the MoreView binding and exposes this presenter to the
 * layout. onInit then uses that binding to set icon visibility and stores each ContactDetails as
 * its icon's tag, which onSocialIconsClick reads back. Most logging and navigation calls are
 * wrapped so that their exceptions are printed instead of reaching the caller.
 */
package teldevik.com.tap.more.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseBottomNavigationViewActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.home.models.appconfiguration.ContactDetails;
import teldevik.com.tap.home.models.appconfiguration.Module;
import teldevik.com.tap.more.activity.MoreContainerActivity;
import teldevik.com.tap.more.activity.OpenLinkInBrowserActivity;
import teldevik.com.tap.more.viewmodels.list.MoreListViewModel;
import teldevik.com.tap.mydatabinding.MoreView;
import teldevik.com.tap.orderonline.viewmodels.item.ModuleViewItem;
import teldevik.com.tap.profile.activity.ProfileActivity;

public class MorePresenter extends BasePresenterFragment implements ListViewModel.OnItemClickListener<ModuleViewItem> {


    /**
     * Set only in bindData; onInit dereferences it, so bindData has to run before onInit.
     */
    MoreView moreView;
    /**
     * Field initialisers run after super(activity) returns and before the constructor body, which
     * then fills this list.
     */
    public MoreListViewModel listViewModel = new MoreListViewModel(this, getApplicationContext());
    public List<Module> moduleList;

    public MorePresenter(BaseActivity activity) {
        super(activity);

        // Falls back to an empty list when there is no configuration or no module list, so the
        // code below always has a list to read.
        if (activity.getSharedPreferenceUtil().getConfigurations() != null && activity.getSharedPreferenceUtil().getConfigurations() != null
                && activity.getSharedPreferenceUtil().getConfigurations().getModules() != null)
            moduleList = activity.getSharedPreferenceUtil().getConfigurations().getModules();
        else
            moduleList = new ArrayList<>();

        // modules beyond the first three shown in the bottom navigation go into this list
        List<Module> modulesTemp = new ArrayList<>();
        // Counts only modules that map to a bottom-navigation fragment; the first three such
        // modules are skipped and the rest are collected. For example, with A, B, X, C, D where X
        // has no fragment: A, B and C take counts 0 to 2 and are skipped, X is ignored, and D, at
        // count 3, is added.
        int counter = 0;

        // The size test counts every module, with or without a fragment, so with three or fewer
        // modules nothing is collected.
        if (moduleList.size() > 3)
            for (Module module : moduleList) {
                if (BaseBottomNavigationViewActivity.getFragment(module.getModuleId()) != null) {
                    if (counter > 2) {
                        modulesTemp.add(module);
                    }
                    counter++;
                }
            }

        listViewModel.addList(modulesTemp);

        // An item with null module data is placed after the overflow modules, and only when there
        // are any, before the fixed entries are appended.
        if (!listViewModel.items.isEmpty())
            listViewModel.addItem(new ModuleViewItem(null, getApplicationContext()));
        // -7: profile, -10: rate us, -9: share
        listViewModel.addItem(ModuleViewItem.getInstance(-7, getApplicationContext(), false));
        listViewModel.addItem(ModuleViewItem.getInstance(-10, getApplicationContext(), false));
        listViewModel.addItem(ModuleViewItem.getInstance(-9, getApplicationContext(), false, false));
    }

    @Override
    public void onInit()throws CustomException {
        super.onInit();
        // All four icons start hidden so that only the types present in the configuration become
        // visible.
        moreView.facebook.setVisibility(View.GONE);
        moreView.instagram.setVisibility(View.GONE);
        moreView.twitter.setVisibility(View.GONE);
        moreView.googleplus.setVisibility(View.GONE);

        moreView.versionName.setText("3.2 (107)");





        boolean hasAnyIcon=false;

        // The tag stored on each icon is what onSocialIconsClick reads to pick the event and the
        // link.
        // A missing configuration or contact list shows no icons, as the constructor allows.
        List<ContactDetails> contactDetails = new ArrayList<>();
        if (getActivity().getSharedPreferenceUtil().getConfigurations() != null
                && getActivity().getSharedPreferenceUtil().getConfigurations().getContactDetails() != null)
            contactDetails = getActivity().getSharedPreferenceUtil().getConfigurations().getContactDetails();
        // Type matching ignores case; if two entries share a type, the later one's tag replaces
        // the earlier one on that icon.
        for(ContactDetails contactDetail:contactDetails)
        {
            if((contactDetail.getContactDetailType().equalsIgnoreCase("facebook"))) {
                moreView.facebook.setVisibility(View.VISIBLE);
                moreView.facebook.setTag(contactDetail);
                hasAnyIcon=true;
            }
            if((contactDetail.getContactDetailType().equalsIgnoreCase("instagram"))) {
                moreView.instagram.setVisibility(View.VISIBLE);
                moreView.instagram.setTag(contactDetail);
                hasAnyIcon=true;
            }
            if((contactDetail.getContactDetailType().equalsIgnoreCase("twitter"))) {
                moreView.twitter.setVisibility(View.VISIBLE);
                moreView.twitter.setTag(contactDetail);
                hasAnyIcon=true;
            }
            if((contactDetail.getContactDetailType().equalsIgnoreCase("googleplus"))) {
                moreView.googleplus.setVisibility(View.VISIBLE);
                moreView.googleplus.setTag(contactDetail);
                hasAnyIcon=true;
            }
        }
        // The whole icon row is hidden when nothing matched, which includes an empty contact list.
        if(!hasAnyIcon)
            moreView.socialIconsContainer.setVisibility(View.GONE);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_more;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        // The cast means the fragment_more layout from getLayout must produce a MoreView binding.
        moreView = (MoreView) binding;
        // generated binding variable ids: context, listener, presenter
        binding.setVariable(BR.contextModel, getApplicationContext());

        binding.setVariable(BR.itemClickListener, this);
        binding.setVariable(BR.moreModel, this);
    }


    @Override
    public void onItemClick(ModuleViewItem item) {

        String tag;
        // Dispatches on module id: -10, -9 and -7 are the fixed entries the constructor adds, -8
        // does nothing, and any other id opens that module in MoreContainerActivity.
        if (item.getData().getModuleId() == -10) {
            tag = "rate us";
            try {
                LogEvent.with(getApplicationContext()).name("LT Click Rate Us").data("name", tag).submit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Opens this package's page in a store app. NO_HISTORY keeps the page off the back
                // stack once the user leaves it, and MULTIPLE_TASK with NEW_DOCUMENT launch it as
                // its own task.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |Intent.FLAG_ACTIVITY_MULTIPLE_TASK| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    getActivity().startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {

                    // no store app installed, fall back to the web page
                    try {
                        // Reached only when no app handles the market scheme. If this web fallback
                        // also finds no activity, that exception goes to the outer catch and is
                        // only printed.
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));

                    } catch (CustomException e1) {
                        e1.printStackTrace();

                    }
                }
                catch (CustomException e) {

                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getData().getModuleId() == -9) {
            tag = "share";
            try {
                // The share text embeds a Play Store address built from the package name. The
                // event is logged after sharing, and the log still runs if sharing throws
                // CustomException.
                Utils.shareIntent(getActivity(), "Share On", "Hey, look what I found. https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());

            } catch (CustomException e) {
                e.printStackTrace();
            }
            try {
                LogEvent.with(getApplicationContext()).name("LT Click Share").data("name", tag).submit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getData().getModuleId() == -8) {
            // nothing to open for this module
        } else if (item.getData().getModuleId() == -7) {
            try {
                getActivity().startMyActivity(ProfileActivity.class);
            } catch (CustomException e) {

                e.printStackTrace();
            }
        } else {
            try {
                // Passes the chosen module's id and name so that the container activity can open
                // that module.
                MoreContainerActivity.startMoreActivity(item.getData().moduleId, item.data.getModuleName(), getActivity());
            } catch (CustomException e) {

                e.printStackTrace();
            }
        }

    }

    public void onSocialIconsClick(View view) {
        try {
            // The tag is whatever onInit stored. A view with no tag or a null link does nothing,
            // and a tag of another type throws ClassCastException, which the outer handler
            // catches.
            ContactDetails data = (ContactDetails) view.getTag();
            if (data != null && data.getContactDetailValue() != null) {
                // Each type logs its own event; a type string can match at most one of these
                // checks.
                if ((data.getContactDetailType().equalsIgnoreCase("facebook"))) {
                    try {
                        LogEvent.with(getApplicationContext()).name("LT Click Facebook").submit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if ((data.getContactDetailType().equalsIgnoreCase("instagram"))) {
                    try {
                        LogEvent.with(getApplicationContext()).name("LT Click Instagram").submit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if ((data.getContactDetailType().equalsIgnoreCase("twitter"))) {
                    try {
                        LogEvent.with(getApplicationContext()).name("LT Click Twitter").submit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if ((data.getContactDetailType().equalsIgnoreCase("googleplus"))) {
                    try {
                        LogEvent.with(getApplicationContext()).name("LT Click Google Plus").submit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // The link opens for every tagged entry with a value, after any logging, even
                    // if its type matched none of the four checks.
                    OpenLinkInBrowserActivity.openInBrowser(getActivity(), data.getContactDetailValue());
                } catch (CustomException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
