// Stand-in for the BASIC-for-Android runtime's ConcreteViewWrapper: any view, as PanelWrapper.GetView returns it.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
