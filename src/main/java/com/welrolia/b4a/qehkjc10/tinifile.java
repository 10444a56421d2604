/*
 * Keeps INI-style settings in memory and reads them from, and writes them to, one text file in a
 * given directory. Settings live in a map from uppercased section names to maps of uppercased keys
 * and string values. _initialize stores the location, creates the section map and loads the file
 * straight away. The getters look values up case-insensitively and fall back to a default. The
 * putters update the maps and, when autosave is on, rewrite the whole file. Booleans and ints pass
 * through the string methods as text, so a true boolean is stored as "1".
 */
package com.welrolia.b4a.qehkjc10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class tinifile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances. It is filled once, from the first instance's class, and reused
     * afterwards.
     */
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call. Later calls reuse it but still rerun
        // class_globals, which resets all fields.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.welrolia.b4a.qehkjc10.tinifile");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.welrolia.b4a.qehkjc10.tinifile.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Keys are uppercased section names, and values are the raw java.util.Map of that section's
 * uppercased keys and string values.
 */
public anywheresoftware.b4a.objects.collections.Map _sections = null;
public String _dir = "";
public String _filename = "";
public boolean _autosave = false;
public com.welrolia.b4a.qehkjc10.main _main = null;
public com.welrolia.b4a.qehkjc10.agree _agree = null;
public com.welrolia.b4a.qehkjc10.starter _starter = null;
public com.welrolia.b4a.qehkjc10.sx01 _sx01 = null;
public com.welrolia.b4a.qehkjc10.sx02 _sx02 = null;
public com.welrolia.b4a.qehkjc10.sy01 _sy01 = null;
public com.welrolia.b4a.qehkjc10.sx03 _sx03 = null;
public com.welrolia.b4a.qehkjc10.sx04 _sx04 = null;
public com.welrolia.b4a.qehkjc10.sx05 _sx05 = null;
public com.welrolia.b4a.qehkjc10.sb01 _sb01 = null;
public com.welrolia.b4a.qehkjc10.sc01 _sc01 = null;
public com.welrolia.b4a.qehkjc10.sa01 _sa01 = null;
public com.welrolia.b4a.qehkjc10.sa02 _sa02 = null;
public com.welrolia.b4a.qehkjc10.sa03 _sa03 = null;
public com.welrolia.b4a.qehkjc10.sa04 _sa04 = null;
public com.welrolia.b4a.qehkjc10.sa05 _sa05 = null;
public com.welrolia.b4a.qehkjc10.utils _utils = null;
public com.welrolia.b4a.qehkjc10.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_sections = new anywheresoftware.b4a.objects.collections.Map();
_dir = "";
_filename = "";
_autosave = false;
return "";
}
/**
 * Opens the file without append, so it is truncated and rewritten in full. It writes each section
 * as "[NAME]" followed by one KEY=value line per entry, in the maps' order. Because names are
 * stored uppercased, the file holds uppercased names.
 */
public String  _savetofile() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
int _i = 0;
String _sec = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
int _x = 0;
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_tw.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False).getObject()));
_i = 0;
{
final int step3 = 1;
// The limit is size minus 1, so an empty section map gives -1 and writes nothing, leaving an empty
// file.
final int limit3 = (int) (_sections.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_sec = BA.ObjectToString(_sections.GetKeyAt(_i));
_m = new anywheresoftware.b4a.objects.collections.Map();
// Wraps the stored raw map so its entries can be read by index.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_sections.GetValueAt(_i)));
_tw.WriteLine("["+_sec+"]");
{
final int step8 = 1;
final int limit8 = (int) (_m.getSize()-1);
_x = (int) (0) ;
for (;_x <= limit8 ;_x = _x + step8 ) {
_tw.WriteLine(BA.ObjectToString(_m.GetKeyAt(_x))+"="+BA.ObjectToString(_m.GetValueAt(_x)));
 }
};
 }
};
_tw.Close();
return "";
}
public String  _save() throws Exception{
_savetofile();
return "";
}
public boolean  _isautosave() throws Exception{
return _autosave;
}
public String  _getdir() throws Exception{
return _dir;
}
public String  _getfilename() throws Exception{
return _filename;
}
/**
 * Order matters here. innerInitialize runs class_globals, which clears _dir and _filename and
 * replaces _sections, so those fields are assigned afterwards. _sections must also be initialized
 * before _load calls Clear on it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _path,String _filename) throws Exception{
innerInitialize(_ba);
_dir = _path;
this._filename = _filename;
_sections.Initialize();
_load();
return "";
}
/**
 * Drops every section in memory first, so a missing file leaves the settings empty. Lines are
 * trimmed, and a line of two characters or fewer is ignored. A line starting with "[" counts only
 * if it ends with "]". Any other line needs an "=". Everything before the first "=" becomes the
 * key, uppercased, and the rest becomes the value. For example, "Name = x" gives key "NAME " and
 * value " x".
 */
public String  _load() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _section = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
String _line = "";
String _sl = "";
int _i = 0;
String _key = "";
String _value = "";
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_sections.Clear();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_filename)) {
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename).getObject()));
_section = "";
_m = new anywheresoftware.b4a.objects.collections.Map();
_line = _tr.ReadLine();
while (_line!= null) {
_sl = "";
_sl = _line.trim();
if (_sl.length()>2) {
if ((_sl.substring((int) (0),(int) (1))).equals("[")) {
if (_sl.endsWith("]")) {
_i = 0;
_i = _sl.length();
// The section name is the text between the brackets, so "[Main]" gives "Main".
_line = _sl.substring((int) (1),(int) (_i-1));
// a new section header stores the collected keys of the previous section
if (_section.equals(_line) == false) {
if ((_section).equals("") == false) {
_sections.Put((Object)(_section.toUpperCase()),(Object)(_m.getObject()));
 };
// Starts a new map for the next section. Entries read before the first header are discarded here,
// because an empty section name is never stored.
_m.Initialize();
 };
_section = _line;
 };
 }else {
_i = 0;
_i = _sl.indexOf("=");
if (_i>-1) {
_key = "";
_value = "";
_key = _sl.substring((int) (0),_i);
_value = _sl.substring((int) (_i+1),_sl.length());
_m.Put((Object)(_key.toUpperCase()),(Object)(_value));
 };
 };
 };
_line = _tr.ReadLine();
 }
;
// The last section has no header after it, so it is stored once the file has been read.
if ((_section).equals("") == false) {
_sections.Put((Object)(_section.toUpperCase()),(Object)(_m.getObject()));
 };
_tr.Close();
 };
return "";
}
public boolean  _getboolean(String _section,String _key,boolean _defaultvalue) throws Exception{
int _v = 0;
// Goes through the int lookup, so only a stored value of 1 gives true. For example, "2" gives
// false.
_v = _getint(_section,_key,_defaultvalue ? 1 : 0);
return _v==1;
}
public int  _getint(String _section,String _key,int _defaultvalue) throws Exception{
String _v = "";
double _n = 0;
_v = _getstring(_section,_key,BA.NumberToString(_defaultvalue));
// When the stored text equals the default's text, the default is returned without parsing.
// Otherwise the text is parsed as a double and truncated, so "3.9" gives 3 and "-2.5" gives -2.
// Non-numeric text makes parseDouble throw.
if (_v.equals(BA.NumberToString(_defaultvalue))==false) {
_n = (double)(Double.parseDouble(_v));
return (int) (_n);
 }else {
return _defaultvalue;
 }
}
public String  _getstring(String _section,String _key,String _defaultvalue) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
// Section and key are both matched after uppercasing. If either one is absent, the default is
// returned.
if (_sections.ContainsKey((Object)(_section.toUpperCase()))) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_sections.Get((Object)(_section.toUpperCase()))));
if (_m.ContainsKey((Object)(_key.toUpperCase()))) {
return BA.ObjectToString(_m.GetDefault((Object)(_key.toUpperCase()),(Object)(_defaultvalue)));};
 };
return _defaultvalue;
}
public String  _setautosave(boolean _b) throws Exception{
_autosave = _b;
return "";
}
public boolean  _putboolean(String _section,String _key,boolean _value) throws Exception{
// true is stored as 1 and false as 0, which is why _getboolean compares the result with 1.
return _putint(_section,_key,_value ? 1 : 0);
}
public boolean  _putint(String _section,String _key,int _value) throws Exception{
return _putstring(_section,_key,BA.NumberToString(_value));
}
/**
 * Returns false and stores nothing when a newline is found. Section and key are stored uppercased,
 * as load and the getters use them.
 */
public boolean  _putstring(String _section,String _key,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
boolean _valid = false;
_m = new anywheresoftware.b4a.objects.collections.Map();
// line breaks would break the one-entry-per-line file format
_valid = anywheresoftware.b4a.keywords.Common.Not(_section.contains(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))) || _key.contains(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))) || _value.contains(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))));
if (_valid) {
if (_sections.ContainsKey((Object)(_section.toUpperCase()))) {
// An existing section's map is fetched and changed in place. A new section gets a fresh map, which
// is then stored under its uppercased name.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_sections.Get((Object)(_section.toUpperCase()))));
 }else {
_m.Initialize();
 };
_m.Put((Object)(_key.toUpperCase()),(Object)(_value));
_sections.Put((Object)(_section.toUpperCase()),(Object)(_m.getObject()));
// With autosave on, each successful put rewrites the whole file.
if (_autosave) { 
_savetofile();};
 };
return _valid;
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender and reports that no sub was found, so no call is dispatched by name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
