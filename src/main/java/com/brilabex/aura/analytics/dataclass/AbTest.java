package com.brilabex.aura.analytics.dataclass;

/**
 * One A/B test the user takes part in, as the server assigns it: the test's name and the variant
 * given. Two entries for the same test are equal, so a set holds one variant a test.
 */
public class AbTest {

    public final String mName;
    public final String mValue;

    public AbTest(String name, String value) {
        mName = name;
        mValue = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbTest)) {
            return false;
        }
        return mName == null ? ((AbTest) o).mName == null : mName.equals(((AbTest) o).mName);
    }

    @Override
    public int hashCode() {
        return mName == null ? 0 : mName.hashCode();
    }
}
