// Stand-in for Firebase In-App Messaging's CampaignProto: a campaign's content and which kind of message it holds.
package com.google.internal.firebase.inappmessaging.v1;

/**
 * Every campaign has no message details, is no test and has priority zero.
 */
public class CampaignProto {
    public enum MessageDetailsCase { BANNER, MODAL, IMAGE_ONLY, CARD, MESSAGEDETAILS_NOT_SET }

    public static class Content {
        public MessageDetailsCase getMessageDetailsCase() {
            return MessageDetailsCase.MESSAGEDETAILS_NOT_SET;
        }
    }

    public static class ThickContent {
        private final Content content = new Content();

        public Content getContent() {
            return content;
        }

        public boolean isTestCampaign() {
            return false;
        }

        public Priority getPriority() {
            return new Priority();
        }
    }

    public static class Priority {
        public int getValue() {
            return 0;
        }
    }
}
