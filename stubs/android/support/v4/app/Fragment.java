// Stand-in for the old support-library Fragment: an empty class, only so that the served ion 2.2.1
// jar's Ion.with/build overloads resolve. The app's own code uses androidx.fragment.app.Fragment.
package android.support.v4.app;

public class Fragment {
}
