/*
 * Carries the options for one ad load or show and is filled only through its Builder, whose
 * setters write straight into the one request it holds; unset fields stay null or false.
 */
package xyz.valmedex;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/**
 * What a caller asks of one load or show: the container to show in, the consent override, the
 * max age and deadline that win over the placement's (null keeps the placement's), and extras.
 */
public class AdRequest {

    private ViewGroup container;
    private boolean showContainer;
    private boolean clearContainer;
    private Boolean consentOverride;
    /**
     * Boxed so that an unset value, null, stays distinct from an explicit 0.
     */
    private Long maxAge;
    private Long deadline;
    private Map<String, Object> extras;

    /**
     * Private, so a request can only come from Builder.
     */
    private AdRequest() {
    }

    public ViewGroup getContainer() {
        return container;
    }

    public boolean shouldShowContainer() {
        return showContainer;
    }

    public boolean shouldClearContainer() {
        return clearContainer;
    }

    public Boolean getConsentOverride() {
        return consentOverride;
    }

    public Long getMaxAge() {
        return maxAge;
    }

    public Long getDeadline() {
        return deadline;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public static class Builder {

        /**
         * build() hands out this very object, so setters called after build still change it, and a
         * second build returns the same request.
         */
        private final AdRequest request = new AdRequest();

        /**
         * The context and the placement key name the request's caller.
         */
        public Builder(Context context, String key) {
        }

        public Builder setContainer(ViewGroup container) {
            request.container = container;
            return this;
        }

        public Builder setShowContainer(boolean showContainer) {
            request.showContainer = showContainer;
            return this;
        }

        public Builder setClearContainer(boolean clearContainer) {
            request.clearContainer = clearContainer;
            return this;
        }

        public Builder setConsentOverride(Boolean consentOverride) {
            request.consentOverride = consentOverride;
            return this;
        }

        public Builder setMaxAge(Long maxAge) {
            request.maxAge = maxAge;
            return this;
        }

        public Builder setDeadline(Long deadline) {
            request.deadline = deadline;
            return this;
        }

        /**
         * The map is kept as given, not copied, so later changes to it show through getExtras.
         */
        public Builder setExtras(Map<String, Object> extras) {
            request.extras = extras;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
