// Stand-in for Firebase In-App Messaging's CampaignImpression: the id of a campaign already seen.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public class CampaignImpression {
    private final String campaignId;

    public CampaignImpression(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
