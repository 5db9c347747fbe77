// Stand-in for the express ad SDK's AdSlot (outside code, not served by any registry). Deep links are not modelled.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    String codeId;
    int adCount;
    float width;
    float height;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.width = widthDp;
            slot.height = heightDp;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
