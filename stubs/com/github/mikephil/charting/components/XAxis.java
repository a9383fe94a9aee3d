// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: the x axis, whose labels are XEntry values.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {

    /**
     * (fork) the labels, each with the x index it stands at
     */
    protected List<XEntry> mValues = new ArrayList<XEntry>();

    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    private int mSpaceBetweenLabels = 4;
    public int mAxisLabelModulus = 1;
    private boolean mIsAxisModulusCustom = false;
    private boolean mAvoidFirstLastClipping = false;
    protected float mLabelRotationAngle = 0f;
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public XAxis() {
        super();
        mYOffset = 4f;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    /**
     * @param spaceCharacters the space between labels, in characters
     */
    public void setSpaceBetweenLabels(int spaceCharacters) {
        mSpaceBetweenLabels = spaceCharacters;
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }

    /**
     * Draws only every (count + 1)th label.
     */
    public void setLabelsToSkip(int count) {
        if (count < 0)
            count = 0;
        mIsAxisModulusCustom = true;
        mAxisLabelModulus = count + 1;
    }

    public void resetLabelsToSkip() {
        mIsAxisModulusCustom = false;
    }

    public boolean isAxisModulusCustom() {
        return mIsAxisModulusCustom;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    public void setValues(List<XEntry> values) {
        mValues = values == null ? new ArrayList<XEntry>() : values;
    }

    /**
     * (fork) the labels with their x indices
     */
    public List<XEntry> getValues() {
        return mValues;
    }
}
