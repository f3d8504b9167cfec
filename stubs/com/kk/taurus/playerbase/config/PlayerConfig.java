// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves here: the table of
// decoder plans and the default one that video views play through.
package com.kk.taurus.playerbase.config;

import android.util.SparseArray;

import com.kk.taurus.playerbase.entity.DecoderPlan;

public class PlayerConfig {

    private static final SparseArray<DecoderPlan> plans = new SparseArray<>();
    /**
     * This stub starts with no plan, so getDefaultPlan gives null until one is added and chosen;
     * the library starts with its system-player plan.
     */
    private static int defaultPlanId = -1;

    public static void addDecoderPlan(DecoderPlan plan) {
        plans.put(plan.getIdNumber(), plan);
    }

    public static void setDefaultPlanId(int planId) {
        defaultPlanId = planId;
    }

    public static DecoderPlan getDefaultPlan() {
        return plans.get(defaultPlanId);
    }
}
