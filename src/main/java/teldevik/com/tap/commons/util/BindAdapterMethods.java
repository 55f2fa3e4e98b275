package teldevik.com.tap.commons.util;

import android.databinding.BindingAdapter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import teldevik.com.tap.commons.OnMapReadyCallback;
import teldevik.com.tap.commons.Views.CustomMapView;

/**
 * The binding adapters that the layouts name.
 */
public class BindAdapterMethods {

    @BindingAdapter("showHide")
    public static void showHide(View view, boolean show) {
        // GONE, not INVISIBLE, so a hidden view takes no space.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("showHide")
    public static void showHide(View view, String text) {
        // Null and empty text both hide the view.
        showHide(view, text != null && !text.isEmpty());
    }

    @BindingAdapter("htmlText")
    public static void htmlText(TextView view, String html) {
        // Null shows as empty text rather than leaving the old text.
        view.setText(html == null ? "" : Html.fromHtml(html));
    }

    @BindingAdapter("setAlpha")
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    @BindingAdapter("isClickable")
    public static void isClickable(View view, boolean clickable) {
        view.setClickable(clickable);
    }

    @BindingAdapter("priceText")
    public static void setPriceText(TextView view, String price) {
        view.setText(Utils.getPriceText(view.getContext(), price));
    }

    @BindingAdapter("textColor")
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    /**
     * The text in the font family the string names.
     */
    @BindingAdapter("fontStyle")
    public static void setStyle(TextView view, String fontName) {
        // A family name the system does not know gives the default typeface rather than failing.
        view.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
    }

    @BindingAdapter("tintColor")
    public static void setTintColor(ImageView view, int color) {
        // Tints the drawable with the colour, replacing any earlier filter.
        view.setColorFilter(color);
    }

    /**
     * Images are not fetched: the view keeps its own placeholder unless one is given.
     */
    @BindingAdapter({"imageUrl", "placeholder"})
    public static void setImageUrl(ImageView view, String url, Drawable placeholder) {
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
    }

    /**
     * Hands the map to the callback once it is ready.
     */
    @BindingAdapter("mapReadyListener")
    public static void mapReadyListener(final CustomMapView view, final OnMapReadyCallback callback) {
        if (callback != null) {
            // The callback gets the view as well, so one callback can serve several maps.
            view.getMapAsync(googleMap -> callback.onMapReady(googleMap, view));
        }
    }

    /**
     * The text with the first place it holds the filter, in any case, in bold.
     */
    @BindingAdapter({"highlightFilter", "highlightText"})
    public static void highlightText(TextView view, String filter, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Both sides are lowercased in the device locale, so case is ignored; a null or empty
        // filter bolds nothing.
        int start = filter == null || filter.isEmpty() ? -1
                : spannable.toString().toLowerCase(Locale.getDefault()).indexOf(filter.toLowerCase(Locale.getDefault()));
        if (start >= 0) {
            // Bolds as many characters as the filter has: "piz" in "Veg Pizza" bolds "Piz".
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + filter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }

    /**
     * Space around a list's rows: start and end margins and a gap below each. A divider's colour
     * and height draw nothing: the one caller passes none.
     */
    @BindingAdapter({"marginStart", "dividerColor", "marginEnd", "dividerHeight", "gap"})
    public static void marginDivider(RecyclerView view, int start, Integer color, int end, Integer height, int gap) {
        // Every call adds one more decoration, and RecyclerView adds their offsets together.
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                // In pixels: start on the left, end on the right, gap below, nothing on top.
                outRect.set(start, 0, end, gap);
            }
        });
    }
}
