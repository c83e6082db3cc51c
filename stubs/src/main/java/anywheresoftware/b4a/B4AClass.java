// Stand-in for the BASIC-for-Android runtime's B4AClass: base of the generated class modules. The module's
// _initialize builds its BA with new BA(parentBA, this, htSubs, className) and stores it in ba.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();
    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;
        public BA getBA() { return ba; }
        public boolean IsInitialized() { return ba != null; }
        /** The BA of the activity this instance belongs to, or its own BA when it belongs to no activity. */
        public BA getActivityBA() {
            if (ba == null) return null;
            BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
            return a != null && ba.activity != null ? a : ba;
        }
    }
}
