// Stand-in for the Google Mobile Ads request builder.
package n3;

public class e_2 {
    public e_2(int kind) {
    }
}
