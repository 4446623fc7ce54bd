// Stand-in for Firebase's app (com.google.firebase.FirebaseApp): its data-collection default.
package com.google.firebase;

public class FirebaseApp {
    private final boolean dataCollectionDefault;

    public FirebaseApp(boolean dataCollectionDefault) {
        this.dataCollectionDefault = dataCollectionDefault;
    }

    public boolean isDataCollectionDefaultEnabled() {
        // Fixed when constructed here; Firebase reads the manifest and the saved setting.
        return dataCollectionDefault;
    }
}
