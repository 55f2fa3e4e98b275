package teldevik.com.tap.loyalty.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The loyalty card the menu shows: its texts, whether it can be closed, and its buttons, each
 * with what it does (cta EXPLORE opens the program's page, any other the user's points).
 */
public class LoyaltyMenuCard {

    @SerializedName("title")
    String title;
    @SerializedName("subtitle")
    String subtitle;
    /**
     * An absent key reads as false, so the card is not closable.
     */
    @SerializedName("cardClosable")
    boolean cardClosable;
    /**
     * This is null when the response has no buttons key, so iterating it needs a check.
     */
    @SerializedName("buttons")
    List<Button> buttons;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isCardClosable() {
        return cardClosable;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public static class Button {
        @SerializedName("label")
        String label;
        @SerializedName("cta")
        String cta;

        public String getLabel() {
            return label;
        }

        public String getCta() {
            return cta;
        }
    }
}
