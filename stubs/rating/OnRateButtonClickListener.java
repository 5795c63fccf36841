// Part of the rating-prompt replacement (see RatePrompt).
package rating;

public interface OnRateButtonClickListener {
    void onClick(int which);
}
