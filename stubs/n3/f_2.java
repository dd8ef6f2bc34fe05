// Stand-in for the Google Mobile Ads request.
package n3;

public class f_2 {
    public f_2(e_2 builder) {
    }
}
