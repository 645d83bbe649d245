/*
 * Three untyped public slots, all null after construction.
 */
package cloudmsg;

public class Container {
    public Object first;
    public Object second;
    public Object third;

    public Container(int tag, boolean unused) {
    }
}
