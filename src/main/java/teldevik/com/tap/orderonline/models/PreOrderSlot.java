/*
 * Holds one pre-order time slot that Gson reads from JSON and that is passed between Android
 * components as a Parcelable, and turns it into text for a list picker. epochSeconds fixes the
 * slot's day. start and end are offsets, scaled by 1000 and added to the midnight value Utils
 * returns for that day. getDisplayDate caches its result along with the format that produced it,
 * and only the three serialized fields go into a Parcel.
 */
package teldevik.com.tap.orderonline.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomListPickerModel;
import teldevik.com.tap.commons.util.Utils;

public class PreOrderSlot implements Parcelable, CustomListPickerModel {


    @Expose
    @SerializedName("start")
    private int start;
    @Expose
    @SerializedName("end")
    private int end;
    @Expose
    @SerializedName("epochSeconds")
    private long epochSeconds;
    /**
     * Transient, so Gson skips it and it is not parcelled. After unparcelling it is null until
     * getDisplayDate runs again.
     */
    public transient  String displayDate;
    public transient String dateFormat;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public long getEpochSeconds() {
        return epochSeconds;
    }

    public String getDisplayDate(String dateFormat, Context context) {
        // Reformats only on first use or when a different format is asked for. The null check runs
        // first, so the stored format is never compared while it is still null.
        if (this.displayDate==null || (!dateFormat.contentEquals(this.dateFormat))){
            this.dateFormat = dateFormat;
            this.displayDate = Utils.formatDate(getCalendarDate(context).getTime(),dateFormat);
        }
        return displayDate;
    }

    public Calendar getCalendarDate(Context context){
        return Utils.getCalendarInstance(context,epochSeconds*1000);
    }

    public void setEpochSeconds(int epochSeconds) {
        this.epochSeconds = epochSeconds;
    }

    @Override
    public SpannableString getDisplayString(Context mContext) {
        // The day is formatted to a string and then turned back into that day's midnight, so the
        // time of day in epochSeconds is dropped and only its date is kept.
        Date date = Utils.getDate(mContext,epochSeconds*1000);
        String day = Utils.formatDate(date,Utils.DEFAULT_TIME_FORMAT2);
        Long startEpochMidNight = Utils.getMidNightEpochSeconds(mContext,day);
        // end*1000 is int arithmetic before the cast, so end must stay below about 2147483 seconds.
        Long endMiliSeconds = (long)(end*1000);
        Long startMiliSeconds = (long)(start*1000);
        // Example: start 3600 becomes 3600000, which is added to the midnight value and formatted
        // with DEFAULT_TIME_FORMAT3. end goes the same way, and the two are joined as start-end in
        // the Roboto font.
        String startString = Utils.formatDate(Utils.getDate(mContext,startMiliSeconds+startEpochMidNight),Utils.DEFAULT_TIME_FORMAT3);
        String endString = Utils.formatDate(Utils.getDate(mContext,endMiliSeconds+startEpochMidNight),Utils.DEFAULT_TIME_FORMAT3);
        return Utils.getTextWithCustomFont(mContext,startString+"-"+endString, R.string.font_roboto_regular_full);
    }
    public Long getStartTimeStamp(Context mContext){
        Date date = Utils.getDate(mContext,epochSeconds*1000);
        String day = Utils.formatDate(date,Utils.DEFAULT_TIME_FORMAT2);
        // Repeats the midnight lookup from getDisplayString, so both methods agree on where the
        // slot starts.
        Long startEpochMidNight = Utils.getMidNightEpochSeconds(mContext,day);
        Long startMiliSeconds = (long)(start*1000);
        return startEpochMidNight+startMiliSeconds;
    }

    public PreOrderSlot() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor. The cache fields are
        // left out.
        dest.writeInt(this.start);
        dest.writeInt(this.end);
        dest.writeLong(this.epochSeconds);
    }

    protected PreOrderSlot(Parcel in) {
        this.start = in.readInt();
        this.end = in.readInt();
        this.epochSeconds = in.readLong();
    }

    public static final Parcelable.Creator<PreOrderSlot> CREATOR = new Parcelable.Creator<PreOrderSlot>() {
        @Override
        public PreOrderSlot createFromParcel(Parcel source) {
            return new PreOrderSlot(source);
        }

        @Override
        public PreOrderSlot[] newArray(int size) {
            return new PreOrderSlot[size];
        }
    };
}
