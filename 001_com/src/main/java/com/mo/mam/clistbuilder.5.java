package com.mo.mam;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Builds list rows and input fields top to bottom inside _svlist. _svposition is the running y
 * offset for the next row, and every builder advances it by the height it used.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
  
    /**
     * Tag object stored on each input field. Initialize only fills defaults; the wrappers it
     * creates are replaced by the real views when the field is built.
     */
    public static class _edittag {
        public PanelWrapper Border;
        public EditTextWrapper EditField;
        public String EventName;
        public int InputType;
        public boolean IsInitialized;
        public _listtag ListInfo;
        public boolean MustFill;
        public PanelWrapper ParentPanel;
        public String ReturnId;
        public ImageViewWrapper RightIcon;
        public String Title;
        public String Value;
        public boolean useCustomInput;
        public void Initialize() {
            IsInitialized = true;
            Title = "";
            EventName = "";
            Value = "";
            InputType = 0;
            EditField = new EditTextWrapper();
            ListInfo = new _listtag();
            ReturnId = "";
            MustFill = false;
            Border = new PanelWrapper();
            useCustomInput = false;
            ParentPanel = new PanelWrapper();
            RightIcon = new ImageViewWrapper();
        }
        @Override
		 public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    /**
     * List details carried by an _edittag through its ListInfo field.
     */
    public static class _listtag {
        public boolean IsInitialized;
        public boolean ReturnId;
        public String Value;
        public Map data;
        public String listName;
        public Object nextField;
        public String oldValue;
        public Object send;
        public void Initialize() {
            IsInitialized = true;
            Value = "";
            oldValue = "";
            listName = "";
            ReturnId = false;
            data = new Map();
            send = new Object();
            nextField = new Object();
        }
        @Override
		 public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public ScrollViewWrapper _svlist = null;
    public int _itemheight = 0;
    public int _categorybgcolor2 = 0;
    public int _svposition = 0;
    public int _panelwidth = 0;
    public int _inputtypetext = 0;
    public int _inputtypedate = 0;
    public int _inputtypetime = 0;
    public int _inputtypeintonyl = 0;
    public int _inputtypedecimal = 0;
    public int _inputtypeyear = 0;
    public boolean _yearused = false;
    public int _iconouterwidth = 0;
    public int _iconwidth = 0;
    public int _halfrow = 0;
    public int _fullrow = 0;
    public int _smallrow = 0;
    public int _spacerleft = 0;
    public int _spacertop = 0;
    public int _inputheight = 0;
    public int _colorbackgroundinput = 0;
    public float _textsize18 = 0;
    public float _textsize20 = 0;
    public anywheresoftware.b4a.objects.StringUtils _su = null;
    public int _inputrows = 0;
	/**
	 * Adds one framed input row with a list icon on its right, sized to its initial text.
	 */
	public String _addinputfieldtextblock(
	anywheresoftware.b4a.objects.EditTextWrapper editField,boolean singleLine,String name,
	int inputType,String iValue,String label,String hint,boolean edit,boolean enabled,String listName, boolean mustFill)
throws Exception{
		// Disabled fields are handed to _addinputfield with the same arguments, and none of the
		// layout below runs.
		if (!enabled){
			 _addinputfield(editField,singleLine,name,inputType,iValue,label,hint,edit,enabled,listName,mustFill);
		}
		else {
		
		    _edittag editTag = new _edittag();
            _listtag listTag = new _listtag();
            PanelWrapper pnlItemId = new PanelWrapper();
            
            // Date, time and year fields are always single-line, whatever the caller passed for
            // singleLine; this decides both the starting height and the gravity below.
            switch (BA.switchObjectToInt(inputType,_inputtypedate,_inputtypetime,_inputtypeyear)) {
                //Date, time, year
                case 0:
                case 1:
                case 2:
                	singleLine=true;
                    break;
            }
            
            //add to listTag
            listTag.listName=listName;
            listTag.Value=iValue;
            //add to edittag
            editTag.EventName=name;
            editTag.InputType=inputType;
            editTag.Value=iValue;
            editTag.ListInfo=listTag;
            editTag.Title=label;
            // ReturnId holds the list name, the same value as ListInfo.listName.
            editTag.ReturnId=listName;
            editTag.MustFill=mustFill;
            
        PanelWrapper pnlItemIdBorder = new PanelWrapper();
        pnlItemIdBorder.Initialize(ba, "pnlItemIdBorder");
        
        anywheresoftware.b4a.objects.EditTextWrapper eTemp = (anywheresoftware.b4a.objects.EditTextWrapper) (Object) editField;
        eTemp.Initialize(ba, "EditField");
        

        //Determine element height
        int elementHeight;
        if (singleLine==true){
        	elementHeight=_inputheight;}
        else {
            elementHeight=_inputheight*_inputrows;    
        }
        
        //add parent panel
        pnlItemId.Initialize(ba, "");
        // The row is inset by _spacerleft on both sides and placed one _spacertop below the
        // current position.
        _svlist.getPanel().AddView((android.view.View)(pnlItemId.getObject()),_spacerleft,_svposition+_spacertop,_panelwidth-_spacerleft*2,elementHeight);
                
        //add list icon

        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bTemp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        anywheresoftware.b4a.objects.ImageViewWrapper ivTemp = new anywheresoftware.b4a.objects.ImageViewWrapper();
        bTemp.Initialize(Common.File.getDirAssets(),"ic_action_list_2.png"); 
        ivTemp.Initialize(ba, "TextBlockIcon");
        ivTemp.setBitmap((android.graphics.Bitmap)(bTemp.getObject()));
                
        //fill image, vertically centered in the panel
        ivTemp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
        // The icon sits in the rightmost _iconouterwidth of the parent and is centred vertically.
        // For example, a 50 px panel with a 24 px icon gives top 25 - 12 = 13.
        pnlItemId.AddView((android.view.View)(ivTemp.getObject()),pnlItemId.getWidth()-_iconouterwidth,(int)((double)(0+pnlItemId.getHeight())/2-_iconwidth/2.0),_iconwidth,_iconwidth);
        //add other elements and set parameters
        pnlItemId.AddView((android.view.View)(pnlItemIdBorder.getObject()),0,0,_panelwidth-_spacerleft*2-_iconouterwidth,elementHeight);
        pnlItemId.AddView((android.view.View)(eTemp.getObject()),0,0,_panelwidth-_spacerleft*2-_iconouterwidth,elementHeight);
        
        
        
        
        anywheresoftware.b4a.objects.drawable.ColorDrawable background = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
        anywheresoftware.b4a.objects.drawable.ColorDrawable background2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
        
        int ItemStrokeColor=anywheresoftware.b4a.keywords.Common.Colors.RGB(150,150,150);
        int InsideColor=anywheresoftware.b4a.keywords.Common.Colors.RGB(255,255,255);
        
        int BorderWidth=anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
        int doubleBorderWidth=anywheresoftware.b4a.keywords.Common.DipToCurrent(2);

        // The red outline is chosen once, from the initial value only. iValue must not be null
        // here, since length() on null throws a NullPointerException.
        if (mustFill==true&&iValue.length()==0) {
        background.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red, 5); 
        }
        else {
        background.Initialize(ItemStrokeColor, 5);}
        background2.Initialize(_colorbackgroundinput, 5); 
        
        pnlItemIdBorder.setColor(ItemStrokeColor);
        eTemp.setTextSize(_textsize20);
        if (singleLine==true){
		    eTemp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);}
		else {
          eTemp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);	    
		}
        
        
        pnlItemIdBorder.setHeight(eTemp.getHeight()+doubleBorderWidth);
        
        // The edit field sits 1 dip inside the border on the top and left. The width at 200 also
        // subtracts 2 dip, so the frame shows on both sides.
        eTemp.setTop(pnlItemIdBorder.getTop()+BorderWidth);
        eTemp.setLeft(BorderWidth);
        eTemp.SendToBack();
        eTemp.setSingleLine(singleLine);
        eTemp.setTag(editTag);
        eTemp.setWidth(_panelwidth-_spacerleft*2-doubleBorderWidth-_iconouterwidth);
        eTemp.setTextColor(InsideColor);
        // The edit field ends in front of the border panel, so the border only shows as the frame
        // around it.
        eTemp.BringToFront();
        eTemp.setHint(hint);

        // The tag stored at 199 is this same _edittag object, so these assignments are visible
        // through the field's tag.
        editTag.Border=pnlItemIdBorder;
        editTag.EditField=eTemp;
        editTag.ParentPanel=pnlItemId;
            
        eTemp.setEnabled(enabled);
        
        eTemp.setText(BA.ObjectToCharSequence(iValue));
        
        // Height follows the measured text plus 20 dip, with a floor of _halfrow plus 20 dip. For
        // example, if DipToCurrent(20) is 40 px and the text measures 30 px, we get 70. With
        // _halfrow at 60 the floor is 100, so 100 is used.
        int height2=_su.MeasureMultilineTextHeight((android.widget.TextView)(eTemp.getObject()), (java.lang.CharSequence)(eTemp.getText()));
        height2=height2+anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
        int minHeight=_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
        if (height2<minHeight){
        	height2=minHeight;
        }
        eTemp.setHeight(height2);
        eTemp.setHeight(height2);
        // This must come after the edit height is final, because the border is always the edit
        // height plus 2 dip. That leaves a 1-dip frame above and below the edit field.
        pnlItemIdBorder.setHeight(eTemp.getHeight()+doubleBorderWidth);
        
        
        // These drawables replace the plain colour set at 184. The outline colour (red or grey)
        // and the 5 px corner radius come from here.
        pnlItemIdBorder.setBackground((android.graphics.drawable.Drawable)(background.getObject()));
        eTemp.setBackground((android.graphics.drawable.Drawable)(background2.getObject()));
        
    	ivTemp.setTag(listName);

		// Text, date, time and year fields share the same reflection hookup. Year also sets
		// _yearused. Decimal and integer-only fields only get an input type, and the text case
		// keeps its default input type and passes different flags.
		switch (BA.switchObjectToInt(inputType,_inputtypedate,_inputtypedecimal,_inputtypeintonyl,_inputtypetext,_inputtypetime,_inputtypeyear)) {
		    case 0: {
		    	eTemp.setInputType(0);
		    	_addreflectionedittext(eTemp,"EditField",false,true,true,true);
		        break;
		    }
		    case 1: {
		    	eTemp.setInputType(12290);
		        break;
		    }
		    case 2: {
		    	eTemp.setInputType(2);
		        break;
		    }
		    case 3: {
		    	_addreflectionedittext(eTemp,"EditField",false,false,false,true);
		        break;
		    }
		    case 4: {
		    	eTemp.setInputType(0);
		    	_addreflectionedittext(eTemp,"EditField",false,true,true,true);
		    	
		    	
		        break;
		    }
		    case 5: {

		    	eTemp.setInputType(0);
		    	_yearused=true;
		    	_addreflectionedittext(eTemp,"EditField",false,true,true,true);
		    	
		        break;
		        
		    }
		}

    
     
    // The parent panel is resized after the border, so the icon has to be re-centred at 275. Its
    // first position at 160 used the height from AddView.
    pnlItemId.setHeight(pnlItemIdBorder.getHeight()+_spacertop);
    // Puts the cursor after any prefilled text.
    eTemp.setSelectionStart(eTemp.getText().length());
    
    // The row consumes one spacer above (the offset at 148) and one below. For example, at
    // position 100 with a 102 px border and an 8 px spacer, the next row starts at 226.
    _svposition=_svposition+pnlItemIdBorder.getHeight()+_spacertop*2;
    if (edit==true){_addseparator();}
    
    pnlItemId.setTag((java.lang.Object)(""));
    
    ivTemp.setTop((int)((double)(0+pnlItemId.getHeight())/2-_iconwidth/2.0));
    
    editTag.RightIcon=ivTemp;
    eTemp.setTag(editTag);
    _checkscrollview();
    _setnexteditfieldarray(eTemp);
		}
		return "";
	}
	/**
	 * Adds a bold title with a grey body under it. The row height is the measured height of both
	 * labels.
	 */
	public String  _additem(String ltitle,String lvalue,String return_value,boolean highlight,String list,boolean category) throws Exception{
		
		anywheresoftware.b4a.objects.PanelWrapper elementPanel = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelTitle = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelBody = new anywheresoftware.b4a.objects.LabelWrapper();
        _paneltag paneltag = new _paneltag();
        elementPanel.Initialize(ba, "Element");
        _svlist.getPanel().AddView((android.view.View)(elementPanel.getObject()),_spacerleft,_svposition+_spacertop,_panelwidth-_spacerleft,_itemheight); 
        paneltag.EventName=return_value;
        paneltag.Title=ltitle;
        paneltag.EventName=return_value;
        paneltag.Highlight=highlight;
        paneltag.Value=list;
        elementPanel.setTag(paneltag);
        
        labelTitle.Initialize(ba, "");
        labelTitle.setText(BA.ObjectToCharSequence(ltitle));
        labelTitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        labelTitle.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelTitle.getObject()),0,0,_panelwidth,_halfrow);
        labelTitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText())));
        
        labelBody.Initialize(ba, "");
        labelBody.setText(BA.ObjectToCharSequence(lvalue));
        labelBody.setTextSize(_textsize18);
        // The body starts at the title's measured height, so the title must be measured first.
        elementPanel.AddView((android.view.View)(labelBody.getObject()),0,labelTitle.getHeight(),_panelwidth,_halfrow);
        labelBody.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelBody.getObject()), (java.lang.CharSequence)(labelBody.getText())));
        
        labelBody.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
        elementPanel.setHeight(labelTitle.getHeight()+labelBody.getHeight());
        
        // The category strip is 4 × _spacerleft wide on the left. Both labels are shifted right by
        // that amount and shrunk by the same width, so their right edge stays put. A leading space
        // is added to their text.
        if (category==true){
        	anywheresoftware.b4a.objects.PanelWrapper pnlCategory  = new anywheresoftware.b4a.objects.PanelWrapper();
        	pnlCategory.Initialize(ba, "");
    	    pnlCategory.setColor(_categorybgcolor2);
    	    elementPanel.AddView((android.view.View)(pnlCategory.getObject()),0,0,_spacerleft*4,elementPanel.getHeight());
    	    labelBody.setLeft(_spacerleft*4);
    	    labelBody.setWidth(labelBody.getWidth()-labelBody.getLeft());
            labelBody.setText((java.lang.CharSequence)(" "+labelBody.getText()));
            labelTitle.setLeft(labelBody.getLeft());
            labelTitle.setWidth(labelBody.getWidth());
            labelTitle.setText((java.lang.CharSequence)(" "+labelTitle.getText()));
        	
        }
        // Plain items advance by one spacer only, unlike input rows.
        _svposition=_svposition+elementPanel.getHeight()+_spacertop;
        _addseparator();
        
        _checkscrollview();   
        _addreflection(elementPanel,"Element");
        
        
		return "";
	}
	
	/**
	 * Same layout as _additem, but the title and body are drawn in red.
	 */
	public String  _additemimportent(String ltitle,String lvalue,String return_value,boolean highlight,String list,boolean category) throws Exception{
		
		anywheresoftware.b4a.objects.PanelWrapper elementPanel = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelTitle = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelBody = new anywheresoftware.b4a.objects.LabelWrapper();
        _paneltag paneltag = new _paneltag();
        elementPanel.Initialize(ba, "Element");
        _svlist.getPanel().AddView((android.view.View)(elementPanel.getObject()),_spacerleft,_svposition+_spacertop,_panelwidth-_spacerleft,_itemheight); 
        paneltag.EventName=return_value;
        paneltag.Title=ltitle;
        paneltag.EventName=return_value;
        paneltag.Highlight=highlight;
        paneltag.Value=list;
        elementPanel.setTag(paneltag);
        
        labelTitle.Initialize(ba, "");
        labelTitle.setText(BA.ObjectToCharSequence(ltitle));
        labelTitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        labelTitle.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelTitle.getObject()),0,0,_panelwidth,_halfrow);
        labelTitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText())));
        
        labelBody.Initialize(ba, "");
        labelBody.setText(BA.ObjectToCharSequence(lvalue));
        labelBody.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelBody.getObject()),0,labelTitle.getHeight(),_panelwidth,_halfrow);
        labelBody.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelBody.getObject()), (java.lang.CharSequence)(labelBody.getText())));
        
        labelBody.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
        elementPanel.setHeight(labelTitle.getHeight()+labelBody.getHeight());
        
        if (category==true){
        	anywheresoftware.b4a.objects.PanelWrapper pnlCategory  = new anywheresoftware.b4a.objects.PanelWrapper();
        	pnlCategory.Initialize(ba, "");
    	    pnlCategory.setColor(_categorybgcolor2);
    	    elementPanel.AddView((android.view.View)(pnlCategory.getObject()),0,0,_spacerleft*4,elementPanel.getHeight());
    	    labelBody.setLeft(_spacerleft*4);
    	    labelBody.setWidth(labelBody.getWidth()-labelBody.getLeft());
            labelBody.setText((java.lang.CharSequence)(" "+labelBody.getText()));
            labelTitle.setLeft(labelBody.getLeft());
            labelTitle.setWidth(labelBody.getWidth());
            labelTitle.setText((java.lang.CharSequence)(" "+labelTitle.getText()));
        	
        }
        
        // This runs after the grey body colour and the category text change, so red is the final
        // colour in both cases.
        labelTitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
        labelBody.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
        
        _svposition=_svposition+elementPanel.getHeight()+_spacertop;
        _addseparator();
        
        _checkscrollview();   
        _addreflection(elementPanel,"Element");
        
        
		return "";
	}
	
	/**
	 * Single bold line. It keeps at least _halfrow of height and only grows when the measured text
	 * is taller. The label is returned so the caller can change it later.
	 */
	public anywheresoftware.b4a.objects.LabelWrapper _additemsingle(String ltitle,String return_value,boolean highlight,String list,boolean separator) throws Exception{
		anywheresoftware.b4a.objects.PanelWrapper elementPanel = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelTitle = new anywheresoftware.b4a.objects.LabelWrapper();
        
        _paneltag paneltag = new _paneltag();
        elementPanel.Initialize(ba, "");
        _svlist.getPanel().AddView((android.view.View)(elementPanel.getObject()),_spacerleft,_svposition+_spacertop,_panelwidth-_spacerleft,_halfrow); 
        paneltag.EventName=return_value;
        paneltag.Title=ltitle;
        paneltag.EventName=return_value;
        paneltag.Highlight=highlight;
        paneltag.Value=list;
        elementPanel.setTag(paneltag);
        
        labelTitle.Initialize(ba, "");
        labelTitle.setText(BA.ObjectToCharSequence(ltitle));
        labelTitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        labelTitle.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelTitle.getObject()),0,0,_panelwidth-_spacerleft,_halfrow);
        labelTitle.setTag((java.lang.Object)("Title"));
        
        if (_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText()))>labelTitle.getHeight()){
        labelTitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText())));
        }
        
        labelTitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
        // This replaces the "Title" tag set at 415, so the label carries the same tag as its
        // panel.
        labelTitle.setTag((java.lang.Object)(paneltag));
        
        elementPanel.setHeight(labelTitle.getHeight());
        _svposition=_svposition+elementPanel.getHeight()+_spacertop;
        if (separator==true){
        _addseparator();}
        _checkscrollview();   
        _addreflection(elementPanel,"Element");
        
        
		return labelTitle;
	}
	/**
	 * Placed directly at _svposition with no top spacer, and advanced without one. The height is
	 * always the measured text height, so it can end up smaller than _smallrow.
	 */
	public String _additemsinglebottom(String ltitle,String return_value,boolean highlight,String list,boolean separator) throws Exception{
		anywheresoftware.b4a.objects.PanelWrapper elementPanel = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelTitle = new anywheresoftware.b4a.objects.LabelWrapper();
        
        _paneltag paneltag = new _paneltag();
        elementPanel.Initialize(ba, "");
        _svlist.getPanel().AddView((android.view.View)(elementPanel.getObject()),_spacerleft,_svposition,_panelwidth-_spacerleft*2,_smallrow); 
        paneltag.EventName=return_value;
        paneltag.Title=ltitle;
        paneltag.EventName=return_value;
        paneltag.Highlight=highlight;
        paneltag.Value=list;
        elementPanel.setTag(paneltag);
        
        labelTitle.Initialize(ba, "");
        labelTitle.setText(BA.ObjectToCharSequence(ltitle));
        labelTitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        
        labelTitle.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelTitle.getObject()),0,0,_panelwidth,_smallrow);
        labelTitle.setTag((java.lang.Object)("Title"));
        
        // Bottom gravity keeps the text on the row's lower edge.
        labelTitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
        labelTitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText())));
        elementPanel.setHeight(labelTitle.getHeight());
        
        _svposition=_svposition+elementPanel.getHeight();
        if (separator==true){
        _addseparator();
        }
        
        
        // This builder registers no reflection handler on its panel, unlike the other item
        // builders.
        _checkscrollview();   
        
        
        
		return "";
	}
	/**
	 * Like _additemsingle, but the label starts at _fullrow and only grows past that. The panel
	 * then takes the label's height, even though it was added at _halfrow.
	 */
	public String _additemsinglefullrow(String ltitle,String return_value,boolean highlight,String list,boolean separator) throws Exception{
		anywheresoftware.b4a.objects.PanelWrapper elementPanel = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper labelTitle = new anywheresoftware.b4a.objects.LabelWrapper();
        
        _paneltag paneltag = new _paneltag();
        elementPanel.Initialize(ba, "");
        _svlist.getPanel().AddView((android.view.View)(elementPanel.getObject()),_spacerleft,_svposition+_spacertop,_panelwidth-_spacerleft,_halfrow); 
        paneltag.EventName=return_value;
        paneltag.Title=ltitle;
        paneltag.EventName=return_value;
        paneltag.Highlight=highlight;
        paneltag.Value=list;
        elementPanel.setTag(paneltag);
        
        labelTitle.Initialize(ba, "");
        labelTitle.setText(BA.ObjectToCharSequence(ltitle));
        labelTitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        labelTitle.setTextSize(_textsize18);
        elementPanel.AddView((android.view.View)(labelTitle.getObject()),0,0,_panelwidth-_spacerleft,_fullrow);
        labelTitle.setTag((java.lang.Object)("Title"));
        
        if (_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText()))>labelTitle.getHeight()){
        labelTitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(labelTitle.getObject()), (java.lang.CharSequence)(labelTitle.getText())));
        }
        
        labelTitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
        labelTitle.setTag((java.lang.Object)(paneltag));
        
        elementPanel.setHeight(labelTitle.getHeight());
        _svposition=_svposition+elementPanel.getHeight()+_spacertop;
        if (separator==true){
        _addseparator();}
        _checkscrollview();   
        _addreflection(elementPanel,"Element");
        
        
        
        
        
		return "";
	}
}
