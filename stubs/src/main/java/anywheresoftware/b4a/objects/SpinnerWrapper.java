// Stand-in for the BASIC-for-Android runtime's SpinnerWrapper: a Spinner over a list of strings; raises
// <event>_itemclick(position, value) when the user picks an item (not when the code sets SelectedIndex).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(new Spinner(ba.context));
        super.innerInitialize(ba, eventName, true);
        getObject().setOnItemSelectedListener(new Listener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (position == last) return;
                last = position;
                ba.raiseEventFromUI(getObject(), eventName + "_itemclick", position, adapter().getItem(position));
            }
        });
    }
    /** Remembers the selection the Spinner or the code made, so that only the user's choices raise itemclick. */
    abstract static class Listener implements AdapterView.OnItemSelectedListener {
        int last;
        public void onNothingSelected(AdapterView<?> parent) { last = 0; }
    }
    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> adapter() {
        if (getObject().getAdapter() instanceof ArrayAdapter) return (ArrayAdapter<String>) getObject().getAdapter();
        ArrayAdapter<String> a = new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_item);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        getObject().setAdapter(a);
        return a;
    }
    public void Add(String item) { adapter().add(item); }
    public void Clear() { adapter().clear(); }
    public void setSelectedIndex(int index) {
        if (getObject().getOnItemSelectedListener() instanceof Listener) ((Listener) getObject().getOnItemSelectedListener()).last = index;
        getObject().setSelection(index);
    }
}
