/*
 * Ordinals follow declaration order, so reordering the constants changes any ordinal that is
 * stored or compared.
 */
package net.norrorel.cm_sdk_android_v3

/**
 * Why the consent page is loaded. The check use cases only ask whether the layer would open;
 * with OPEN_CONSENT_LAYER the layer is shown and the user's choice is saved.
 */
enum class UseCase {
    CHECK_CONSENT,
    PERFORM_DRY_CHECK_CONSENT,
    OPEN_CONSENT_LAYER,
}
