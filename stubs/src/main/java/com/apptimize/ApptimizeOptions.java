/*
 * Stand-in for com.apptimize.ApptimizeOptions of the Apptimize A/B-testing SDK
 * (com.apptimize:apptimize-android), which no registry serves: holds the two event-export flags.
 */
package com.apptimize;

public class ApptimizeOptions {
    private boolean thirdPartyEventExportingEnabled;
    private boolean thirdPartyEventImportingEnabled;

    public void setThirdPartyEventExportingEnabled(boolean enabled) {
        thirdPartyEventExportingEnabled = enabled;
    }

    public void setThirdPartyEventImportingEnabled(boolean enabled) {
        thirdPartyEventImportingEnabled = enabled;
    }
}
