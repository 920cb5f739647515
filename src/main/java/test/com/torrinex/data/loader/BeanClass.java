package test.com.torrinex.data.loader;

/**
 * A simple class used as a test in JUnit cases.
 *
 */
public class BeanClass {

    protected String myString;

    /**
     * A public no-argument constructor lets the bean loader create instances before calling the
     * setters.
     */
    public BeanClass() {
    }

    public void setMyString(String myString) {
        this.myString = myString;
    }

    public String getMyString() {
        return myString;
    }

    /**
     * The tests print this text in their failure messages.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getClass().getName());
        buffer.append(" [");
        buffer.append("myString=");
        buffer.append(myString);
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Two objects of this class are considered equal if they have the same
     * myString member.
     */
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof BeanClass) {
            BeanClass otherClass = (BeanClass) object;
            String otherMyString = otherClass.getMyString();
            // Two null strings count as equal.
            if ( (otherMyString == null) &&
                 (getMyString() == null) ) {
                result = true;
            } else if ( (otherMyString != null) &&
                        (otherMyString.equals(getMyString())) ) {
                result = true;
            }
        }
        return result;
    }
}
