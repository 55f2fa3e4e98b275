package teldevik.com.tap.home.models.appconfiguration;

import com.google.gson.annotations.SerializedName;

/**
 * A module of the app that the server switched on (home, order online, loyalty, events ...).
 */
public class Module {

    /**
     * Public as well as read through its getter. LoyaltyUtils compares it with MODULE_LOYALTY.
     */
    @SerializedName("moduleId")
    public int moduleId;
    @SerializedName("moduleName")
    String moduleName;

    public Module(int moduleId, String moduleName) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }
}
