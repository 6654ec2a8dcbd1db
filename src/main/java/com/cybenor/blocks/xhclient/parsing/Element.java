/*
 * Represents an XML element tree that is built by hand or from SAX parsing, read and written
 * through typed accessors, and turned back into XML text. Each Element files its children by
 * qualified name (namespace URI plus local name) in parsedElements. parsingOrder remembers the
 * order in which each name first appeared. The element's own text and each attribute value sit in
 * InnerText objects, which parse text to Boolean, Integer, Double or Date on demand and cache the
 * result. Getters and setters that take a child name find the child with getElement and call the
 * same typed method on it. Dates go through a static registry of DateParser objects keyed by
 * pattern, which share one GMT calendar and one formatter under locks.
 */
package com.cybenor.blocks.xhclient.parsing;

import com.cybenor.blocks.logging.LoggingSupport;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.xml.sax.Attributes;

public class Element
{
/**
 * Values passed as the indentation level to generateXML and toString. Zero and above indent nested
 * tags by two spaces per level and end each tag with a newline; NOT_INDENTED_MODE keeps the
 * newlines but adds no spaces; LINEAR_MODE writes everything on one line. Starting at
 * INDENTED_MODE, a grandchild tag gets four spaces.
 */
public final static int NOT_INDENTED_MODE= -1;
public final static int LINEAR_MODE= -2;
public final static int INDENTED_MODE= 0;

/**
 * These patterns serve two purposes: they are SimpleDateFormat patterns for output and keys in
 * DATE_PARSERS. The matching parsers read fixed character positions rather than these patterns.
 */
public final static String DATE_TIME_FORMAT="yyyy-MM-dd'T'HH:mm:ss";
public final static String DATE_FORMAT="yyyy-MM-dd";
public final static String SIMPLE_DATE_FORMAT="yyyyMMdd";

/**
 * Pluggable conversion between text and Date, looked up by pattern string. getDateUsingParser
 * holds a lock on the parser instance while it calls parse.
 */
public interface DateParser
{
	public Date parse(String str);
	public String toString(Date d);
}
private static final String TAG = "Element";

/**
 * Maps a pattern string to its DateParser; the static block below fills in the three built-in
 * patterns and registerDateParser adds more. An unknown pattern makes the date getters return null
 * and the date setters do nothing.
 */
private static Hashtable DATE_PARSERS= new Hashtable();
/**
 * Shared GMT calendar that getDate reuses for every parsed date, so each call sets all fields
 * under its lock before reading the time.
 */
private static Calendar DATE_PARSERS_CALENDAR= Calendar.getInstance(TimeZone.getTimeZone("GMT"));
private static SimpleDateFormat DATE_PARSERS_FORMATTER= new SimpleDateFormat();
/**
 * Created lazily by ensureEnglishFormatter and then shared by every element; doubleToString resets
 * its digit settings on each call.
 */
private static DecimalFormat DOUBLE_FORMATTER= null;


/**
 * Holds one text value, of an element or of an attribute. The value is either settled text or a
 * buffer still collecting pieces from appendText. Every typed setter goes through setText, which
 * drops the buffer and the cache, so a getter never returns a value parsed from older text.
 */
public class InnerText
{
	private String text= null;
	private StringBuilder textBuffer= null;
	/**
	 * Cache of the last typed conversion; a getter of another type parses again and replaces it.
	 */
	private Object value= null;

	public InnerText()
	{
		super();
	}
	public InnerText( String text )
	{
		setText(text);
	}

	/**
	 * Used while parsing, when character data can arrive in several pieces. The first append after
	 * text was set seeds the buffer with that text. Clearing text and value forces getText to
	 * rebuild the text and the getters to parse again.
	 */
	protected void appendText( String part )
	{
		if (  part != null )
		{
			if ( textBuffer == null )
			{
				textBuffer= new StringBuilder();
				if ( text != null )
					textBuffer.append(text.toString());
			}
			textBuffer.append(part);
			text= null;
			value= null;
		}
	}

	/**
	 * Returns the cached Boolean when the last conversion produced one; otherwise it parses
	 * getText and caches the result. Null text gives null and is not cached.
	 */
	public Boolean getBoolean()
	{
		if ( value instanceof Boolean )
			return (Boolean) value;
		else
		{
			Boolean result= null;
			String str= getText();
			if ( str != null )
			{
				// Matching is done on the lowercased text, so "TRUE", "S" and "Y" all give true
				// and "N" gives false.
				String lowerStr= str.toLowerCase(Locale.getDefault());
				switch(lowerStr)
				{
				case "true":
				case "s":
				case "y":
				case "1":
					result= true;
					break;
				case "false":
				case "n":
				case "0":
					result= false;
					break;
				default:
					// unknown values are logged and read as false
					logLine("Wrong value as boolean: "+str);
					result= false;
				}
				// The fallback false is cached too, so an unknown value is logged only once until
				// the text changes.
				value= result;
			}
			return result;
		}
	}

	public Date getDate()
	{ return getDateUsingParser(DATE_FORMAT); }

	public Date getDateTime()
	{ return getDateUsingParser(DATE_TIME_FORMAT); }

	/**
	 * Looks the pattern up in DATE_PARSERS and hands off to the private overload. A null pattern,
	 * an unregistered pattern or a registered object that is not a DateParser all give null.
	 */
	public Date getDateUsingParser( String formatPattern )
	{
		if ( formatPattern != null )
		{
			Object dateParser= DATE_PARSERS.get(formatPattern);
			if ( dateParser instanceof DateParser )
				return getDateUsingParser((DateParser) dateParser);
		}
		return null;
	}

	public Double getDouble()
	{
		if ( value instanceof Double )
			return (Double) value;
		else
		{
			Double result= null;
			String str= getText();
			if ( str != null )
			{
				try
				{
					// Double.parseDouble accepts only a dot as decimal separator. On failure the
					// error is logged, value keeps its old content and null is returned.
					value= result= Double.parseDouble(str);
				}
				catch(NumberFormatException ex )
				{ logLine("Wrong value as double: "+str); }
			}
			return result;
		}
	}

	public Double getDoubleLatin()
	{
		if ( value instanceof Double )
			return (Double) value;
		else
		{
			Double result= null;
			String str= getText();
			if ( str != null )
			{
				try
				{
					// Swaps the two separators through a placeholder, so "12,5" becomes "12.5" and
					// parses as 12.5.
					str= formatLatinDoubleToEnglish(str);
					value= result= Double.parseDouble(str);
				}
				catch(NumberFormatException ex )
				{ logLine("Wrong value as double: "+str); }
			}
			return result;
		}
	}

	public Integer getInteger()
	{
		if ( value instanceof Integer )
			return (Integer) value;
		else
		{
			Integer result= null;
			String str= getText();
			if ( str != null )
			{
				String numberStr= str;
				try
				{
					// Both comma and dot are stripped before parsing, so "1,234" and "1.234" each
					// give 1234. Any other non-digit, or a number beyond int range, makes parseInt
					// fail; the failure is logged and the result is null.
					numberStr= replaceAll(numberStr, ",", "");
					numberStr= replaceAll(numberStr, ".", "");
					value= result= Integer.parseInt(numberStr);
				}
				catch(NumberFormatException ex )
				{ logLine("Wrong value as integer: "+numberStr); }
			}
			return result;
		}
	}

	public Date getSimpleDate()
	{ return getDateUsingParser(SIMPLE_DATE_FORMAT); }

	/**
	 * On the first read, pending buffered text becomes settled text with surrounding whitespace
	 * trimmed, so parsed content such as "\n  42\n" reads as "42". Text given to setText comes
	 * back untrimmed.
	 */
	public String getText()
	{
		if ( text == null )
			if ( textBuffer != null )
			{
				text= textBuffer.toString().trim();
				textBuffer= null;
				value= null;
			}
		return text;
	}

	public void setBoolean( boolean flag )
	{ setText(flag?"true":"false"); }

	public void setDate( Date date )
	{ setText(Element.dateToString(date)); }

	public void setDateTime( Date theDate )
	{ setText(Element.dateTimeToString(theDate)); }

	public void setDateUsingParser( Date date, String formatPattern )
	{
		if ( formatPattern != null )
		{
			Object dateParser= DATE_PARSERS.get(formatPattern);
			if ( dateParser instanceof DateParser )
				setDateUsingParser(date, ((DateParser) dateParser));
		}
	}

	/**
	 * Formats through the enclosing element's shared English DecimalFormat. For example, 1234.5
	 * with 2 digits gives "1,234.50", and 5 with 0 digits gives "5." because the decimal separator
	 * is always shown.
	 */
	public void setDouble( double value, int fractionalDigits )
	{ setText(Element.this.doubleToString(value, fractionalDigits)); }

	/**
	 * Formats in English first and then swaps the separators, so 1234.5 with 2 digits becomes
	 * "1.234,50".
	 */
	public void setDoubleLatin( double value, int fractionalDigits )
	{
		String str= doubleToString(value, fractionalDigits);
		str= formatDoubleToLatin(str);
		setText(str);
	}

	public void setInteger( int value )
	{ setText(Integer.toString(value)); }

	public void setSimpleDate( Date date )
	{ setText(Element.simpleDateToString(date)); }

	/**
	 * Replaces the text outright and clears the buffer and the cached value, so the next typed
	 * getter parses the new text.
	 */
	public void setText( String text )
	{
		this.text= text;
		textBuffer= null;
		value= null;
	}

	/**
	 * Shows only settled text. While content is still buffered and getText has not run yet, this
	 * returns an empty string.
	 */
	public String toString()
	{ return text==null?"":text; }

	/**
	 * Returns a cached Date if one is held; otherwise it parses under a lock on the parser object.
	 * Any exception from parse, such as a NumberFormatException from a non-digit field, is logged
	 * and gives null, and the cache stays unchanged.
	 */
	private Date getDateUsingParser( DateParser dateParser )
	{
		if ( value instanceof Date )
			return (Date) value;
		else
		{
			Date result= null;
			String str= getText();
			if ( str != null && dateParser != null )
			{
				synchronized (dateParser)
				{
					try
					{ value= result= dateParser.parse(str); }
					catch (Exception ex)
					{ logLine("Wrong value as Date: "+str); }
				}
			}
			return result;
		}
	}

	/**
	 * Writes the parser's text form of the date; with a null parser the current text stays.
	 */
	public void setDateUsingParser( Date d, DateParser parser )
	{
		if ( parser != null )
			setText(parser.toString(d));
	}
}

/**
 * An InnerText that also remembers the attribute's namespace URI and local name, which
 * startElementToString reads to choose a prefix. As an inner class it logs through the element
 * that created it.
 */
public class AttributeValue extends InnerText
{
	private String namespace;
	private String name;

	public AttributeValue( String namespace, String name, String value )
	{
		super(value);
		this.namespace= namespace;
		this.name= name;
	}

}

/**
 * Namespace URI, not a prefix; null means the element has no namespace.
 */
private String namespace;
private String name;
/**
 * Key under which the parent files this element, built by getQualifiedName. With a null name and
 * no namespace the key is null, and the parent links such a child but does not store it.
 */
private String qualifiedName;

/**
 * Set by addElement; used to resolve namespace prefixes and aliases through ancestors.
 */
private Element parentElement;
/**
 * registerNamespaceAlias and populateNamespaceAliasMap keep these two maps as inverses.
 * namespaceToAlias also supplies the xmlns declarations written on this element's start tag.
 */
private Hashtable namespaceToAlias;	/* uri namespace -> String alias */
private Hashtable aliasToNamespace;	/* String alias -> uri namespace */
/**
 * Maps a qualified attribute name to its AttributeValue; created on first need.
 */
private Hashtable attributes;
/**
 * Own text content. It stays null until text is appended or set, so the plain getters return null
 * for an element that was never given text.
 */
private InnerText elementText;
/**
 * Distinct child qualified names in the order each first appeared; together with parsedElements it
 * fixes the output order of children.
 */
private Vector parsingOrder;
/**
 * Maps a qualified child name to a Vector of children with that name, in the order they were
 * added. The index arguments of the getters count within one such Vector.
 */
private Hashtable parsedElements;

/**
 * Set per element and not passed on to children, so only elements given a logger report conversion
 * failures.
 */
private LoggingSupport logger;

/**
 * Registers the three built-in formats before any instance exists; each entry forwards to the
 * matching static parse and format helpers.
 */
static
{
	DATE_PARSERS.put(DATE_TIME_FORMAT, new DateParser(){
		public Date parse( String str )
		{ return Element.dateTimeParsing(str); }
		public String toString(Date d)
		{ return Element.dateTimeToString(d); }
	});
	DATE_PARSERS.put(DATE_FORMAT, new DateParser(){
		public Date parse( String str )
		{ return Element.dateParsing(str); }
		public String toString(Date d)
		{ return Element.dateToString(d); }
	});
	DATE_PARSERS.put(SIMPLE_DATE_FORMAT, new DateParser(){
		public Date parse( String str )
		{ return Element.simpleDateParsing(str); }
		public String toString(Date d)
		{ return Element.simpleDateToString(d); }
	});
}

/**
 * Adds or replaces the parser for a pattern, the built-in ones included, for all elements at once.
 * Hashtable rejects null, so a null pattern or a null parser throws NullPointerException.
 */
public static void registerDateParser( String formatPattern, DateParser api3DateParser )
{
	DATE_PARSERS.put(formatPattern, api3DateParser);
}

public Element( String name )
{ this(null,name); }

public Element( String namespace, String name )
{ this(null, namespace, name); }

public Element( String name, Element[] elements )
{ this(null, name, elements); }

public Element( String namespace, String name, Element[] elements )
{ this(null, namespace, name, elements); }

public Element( String namespaceAlias, String namespace, String name )
{ this(namespaceAlias, namespace, name, null); }

public Element( String namespaceAlias, String namespace, String name, Element[] elements )
{ this(namespaceAlias, namespace, name, null, elements); }

/**
 * Every public constructor ends here. The alias is registered first, then attributes and children
 * are filled in; populateChildren makes this element the parent of each child.
 */
private Element(String namespaceAlias, String namespace, String name, Attributes atts, Element[] children )
{
	this.namespace= namespace;
	this.name= name;
	this.qualifiedName= getQualifiedName(namespace,name);
	registerNamespaceAlias(namespaceAlias, namespace);
	populateAttributes(atts);
	populateChildren(children);
}

/**
 * Used for parsed elements: takes the description's whole namespace-to-alias map instead of a
 * single alias.
 */
private Element( Hashtable namespaceToAlias, String namespace, String name, Attributes atts, Element[] children )
{
	this.namespace= namespace;
	this.name= name;
	this.qualifiedName= getQualifiedName(namespace,name);
	populateNamespaceAliasMap(namespaceToAlias);
	populateAttributes(atts);
	populateChildren(children);
}

/**
 * A null description yields an element with null namespace, name and qualifiedName; generateXML
 * then writes only its children.
 */
protected Element( ElementDescription elementDescription, Attributes parsingAtts )
{ this(elementDescription != null ? elementDescription.getNamespaceAliases() : null, elementDescription != null ? elementDescription.getNamespace() : null, elementDescription != null ? elementDescription.getName() : null, parsingAtts, null); }

/**
 * Called during parsing for each chunk of character data, which InnerText.appendText gathers.
 */
protected void appendText( String text )
{ ensureElementText().appendText(text); }

/**
 * Generates the XML of this element and its children. Depending on the
 * indentation mode, line breaks and indentation are added.
 */
public void generateXML( StringBuilder out, int indentationMode )
{ generateXML(out, null, indentationMode); }

/**
 * Makes this element the child's parent and files the child under its qualified name. Adding the
 * same object twice stores it twice. A child with a null qualified name is linked but not stored,
 * so it is neither found nor written.
 */
public void addElement( Element child )
{
	if ( child != null )
	{
		child.parentElement= this;
		String childQualifiedName= child.qualifiedName;
		if ( childQualifiedName != null )
		{
			if ( parsedElements == null )
			{
				parsedElements= new Hashtable();
				parsingOrder= new Vector();
			}
			Vector elements= (Vector) parsedElements.get(childQualifiedName);
			if ( elements == null )
			{
				elements= new Vector();
				parsedElements.put(childQualifiedName, elements);
			}
			elements.addElement(child);
			if ( parsingOrder == null )
				parsingOrder= new Vector();
			// Only the first child of each name records that name, which is why output groups
			// children by name: children added as a, b, a are written a, a, b.
			if ( !parsingOrder.contains(childQualifiedName) )
				parsingOrder.addElement(childQualifiedName);
		}
	}
}

public Boolean getAttributeBoolean( String name )
{ return getAttributeBoolean(null, name); }

/**
 * Finds the attribute by namespace and name and uses its InnerText conversion; a missing attribute
 * gives null. getQualifiedName treats an empty namespace like null, so a null namespace also
 * matches parsed attributes whose SAX URI is the empty string.
 */
public Boolean getAttributeBoolean( String namespace, String name )
{
	AttributeValue attr= getAttribute(namespace, name);
	return attr != null ? attr.getBoolean() : null;
}

public Date getAttributeDate( String name )
{ return getAttributeDate(null, name); }

public Date getAttributeDate( String namespace, String name )
{
	AttributeValue attr= getAttribute(namespace, name);
	return attr != null ? attr.getDate() : null;
}

public Date getAttributeDateTime( String name )
{ return getAttributeDateTime(null, name); }

public Date getAttributeDateTime( String namespace, String name )
{
	AttributeValue attr= getAttribute(namespace, name);
	return attr != null ? attr.getDateTime() : null;
}

public Date getAttributeDateUsingParser( String name, String formatPattern )
{ return getAttributeDateUsingParser(null, name, formatPattern); }

public Date getAttributeDateUsingParser( String namespace, String name, String formatPattern )
{
	AttributeValue attr= getAttribute(namespace, name);
	return attr != null ? attr.getDateUsingParser(formatPattern) : null;
}

public Double getAttributeDouble( String name )
{ return getAttributeDouble(null, name); }

public Double getAttributeDouble( String namespace, String name )
{
	AttributeValue attr= getAttribute(namespace, name);
	return attr != null ? attr.getDouble() : null;
}

public Double getAttributeDoubleLatin( String name )
{ return getAttributeDoubleLatin(null, name); }

public Double getAttributeDoubleLatin( String namespace, String name )
{
	AttributeValue attr= getAttribute(namespace, name);
	return attr != null ? attr.getDoubleLatin() : null;
}

public Integer getAttributeInteger( String name )
{ return getAttributeInteger(null, name); }

public Integer getAttributeInteger( String namespace, String name )
{
	AttributeValue attr= getAttribute(namespace, name);
	return attr != null ? attr.getInteger() : null;
}

public Date getAttributeSimpleDate( String name )
{ return getAttributeSimpleDate(null, name); }

public Date getAttributeSimpleDate( String namespace, String name )
{
	AttributeValue attr= getAttribute(namespace, name);
	return attr != null ? attr.getSimpleDate() : null;
}

public String getAttributeText( String name )
{ return getAttributeText(null, name); }

public String getAttributeText( String namespace, String name )
{
	AttributeValue attr= getAttribute(namespace, name);
	return attr != null ? attr.getText() : null;
}

/**
 * Reads this element's own text. The overloads that take a name read the text of a child found by
 * getElement, at index 0 unless an index is given.
 */
public Boolean getBoolean()
{ return elementText != null ? elementText.getBoolean() : null; }

public Boolean getBoolean( String name )
{ return getBoolean(null, name, 0); }

/**
 * Passes its first argument to getElement as the child's name, with a null namespace; the other
 * (String, int) getters built this way work the same.
 */
public Boolean getBoolean( String namespace, int index )
{ return getBoolean(null, namespace, index); }

public Boolean getBoolean( String namespace, String name )
{ return getBoolean(namespace, name, 0); }

public Boolean getBoolean( String namespace, String name, int index )
{
	Element child= getElement(namespace, name, index);
	return child != null ? child.getBoolean() : null;
}

public Date getDate()
{ return elementText != null ? elementText.getDate() : null; }

public Date getDate( String name )
{ return getDate(null, name, 0); }

public Date getDate( String namespace, int index )
{ return getDate(null, namespace, index); }

public Date getDate( String namespace, String name )
{ return getDate(namespace, name, 0); }

public Date getDate( String namespace, String name, int index )
{
	Element child= getElement(namespace, name, index);
	return child != null ? child.getDate() : null;
}

public Date getDateTime()
{ return elementText != null ? elementText.getDateTime() : null; }

public Date getDateTime( String name )
{ return getDateTime(null, name, 0); }

public Date getDateTime( String namespace, int index )
{ return getDateTime(null, namespace, index); }

public Date getDateTime( String namespace, String name )
{ return getDateTime(namespace, name, 0); }

public Date getDateTime( String namespace, String name, int index )
{
	Element child= getElement(namespace, name, index);
	return child != null ? child.getDateTime() : null;
}

public Date getDateUsingParser( String formatPattern )
{ return elementText != null ? elementText.getDateUsingParser(formatPattern) : null; }

public Date getDateUsingParser( String name, String formatPattern )
{ return getDateUsingParser(null, name, 0, formatPattern); }

public Date getDateUsingParser( String namespace, int index, String formatPattern )
{ return getDateUsingParser(null, namespace, index, formatPattern); }

public Date getDateUsingParser( String namespace, String name, String formatPattern )
{ return getDateUsingParser(namespace, name, 0, formatPattern); }

public Date getDateUsingParser( String namespace, String name, int index, String formatPattern )
{
	Element child= getElement(namespace, name, index);
	return child != null ? child.getDateUsingParser(formatPattern) : null;
}

public Double getDouble()
{ return elementText != null ? elementText.getDouble() : null; }

public Double getDouble( String name )
{ return getDouble(null, name, 0); }

public Double getDouble( String namespace, int index )
{ return getDouble(null, namespace, index); }

public Double getDouble( String namespace, String name )
{ return getDouble(namespace, name, 0); }

public Double getDouble( String namespace, String name, int index )
{
	Element child= getElement(namespace, name, index);
	return child != null ? child.getDouble() : null;
}

public Double getDoubleLatin()
{ return elementText != null ? elementText.getDoubleLatin() : null; }

public Double getDoubleLatin( String name )
{ return getDoubleLatin(null, name, 0); }

public Double getDoubleLatin( String namespace, int index )
{ return getDoubleLatin(null, namespace, index); }

public Double getDoubleLatin( String namespace, String name )
{ return getDoubleLatin(namespace, name, 0); }

public Double getDoubleLatin( String namespace, String name, int index )
{
	Element child= getElement(namespace, name, index);
	return child != null ? child.getDoubleLatin() : null;
}

public Element getElement( String name )
{ return getElement((String)null, name, 0); }

public Element getElement( String namespace, int index )
{ return getElement((String)null, namespace, index); }

public Element getElement( String namespace, String name )
{ return getElement(namespace, name, 0); }

/**
 * @param namespace can be null
 * @param index Usually 0, for the first element in document order
 */
public Element getElement( String namespace, String elementName, int index )
{
	if ( parsedElements != null )
	{
		// The key joins namespace URI and name the same way addElement stored it. A negative or
		// out-of-range index gives null rather than throwing.
		String name= getQualifiedName(namespace, elementName);
		Vector elements= (Vector) parsedElements.get(name);
		if ( elements != null )
		{
			int elementCount= elements.size();
			if ( index >= 0 && index < elementCount )
				return (Element) elements.elementAt(index);
		}
	}
	return null;
}

public int getElementCount( String name )
{ return getElementCount(null, name); }

/**
 * Counts children of one qualified name; zero when no child of that name was ever added.
 */
public int getElementCount( String namespace, String name )
{
	if ( parsedElements != null )
	{
		String qualifiedName= getQualifiedName(namespace, name);
		Vector elements= (Vector) parsedElements.get(qualifiedName);
		return elements != null ? elements.size() : 0;
	}
	else
	return 0;
}

/**
 * Returns the first child ever added: the first name in parsingOrder and the first element stored
 * under that name.
 */
public Element getFirstElement()
{
	if ( parsingOrder != null && parsingOrder.size() > 0 )
	{
		String firstQualifiedName= (String) parsingOrder.elementAt(0);
		Vector vector= (Vector) parsedElements.get(firstQualifiedName);
		if ( vector != null && vector.size() > 0 )
			return (Element) vector.elementAt(0);
	}
	return null;
}

public Integer getInteger()
{ return elementText != null ? elementText.getInteger() : null; }

public Integer getInteger( String name )
{ return getInteger((String)null, name, 0); }

public Integer getInteger( String namespace, int index )
{ return getInteger(null, namespace, index); }

public Integer getInteger( String namespace, String name )
{ return getInteger(namespace, name, 0); }

public Integer getInteger( String namespace, String name, int index )
{
	Element child= getElement(namespace, name, index);
	return child != null ? child.getInteger() : null;
}

public String getName()
{ return name; }

public String getNamespace()
{ return namespace; }

public String getQualifiedName()
{ return qualifiedName; }

public Date getSimpleDate()
{ return elementText != null ? elementText.getSimpleDate() : null; }

public Date getSimpleDate( String name )
{ return getSimpleDate(null, name, 0); }

public Date getSimpleDate( String namespace, String name )
{ return getSimpleDate(namespace, name, 0); }

public Date getSimpleDate( String namespace, int index )
{ return getSimpleDate(null, namespace, index); }

public Date getSimpleDate( String namespace, String name, int index )
{
	Element child= getElement(namespace, name, index);
	return child != null ? child.getSimpleDate() : null;
}

public String getText()
{ return elementText != null ? elementText.getText() : null; }

public String getText( String name )
{ return getText(null, name, 0); }

public String getText( String name, int index )
{ return getText(null, name, index); }

public String getText( String namespace, String name )
{ return getText(namespace, name, 0); }

public String getText( String namespace, String name, int index )
{
	Element child= getElement(namespace, name, index);
	return child != null ? child.getText() : null;
}

/**
 * Follows a slash-separated path of child names, each optionally prefixed by an alias, and takes
 * the first child at each step. For "/p:a/b", the leading slash is dropped and the first step is
 * "p:a". p is resolved to a URI on this element or an ancestor, child a in that URI is taken, and
 * "/b" is then queried on it. An alias that resolves to nothing leaves the namespace null.
 */
public Element queryElement( String query )
{
	if ( query != null )
	{
		if ( query.charAt(0) == '/' )
			query= query.substring(1);
		Element child;
		String childQuery, namespace, name;
		int slashIndex= query.indexOf('/',1);
		if ( slashIndex > 0 )
		{
			// childQuery keeps its leading slash, which the recursive call strips again.
			childQuery= query.substring(slashIndex);
			name= query.substring(0, slashIndex);
		}
		else
		{
			childQuery= null;
			name= query.substring(0);
		}
		int colonIndex= name.indexOf(':');
		if ( colonIndex > 0 )
		{
			String alias= query.substring(0, colonIndex);
			namespace= resolveNamespace(alias);
			if ( slashIndex > 0 )
				name= query.substring(colonIndex+1, slashIndex);
			else
				name= query.substring(colonIndex+1);
		}
		else
		{
			namespace= null;
		}
		child= getElement(namespace, name);
		if ( childQuery != null )
		{
			if ( child != null )
				return child.queryElement(childQuery);
			else
				return null;
		}
		else
			return child;
	}
	else
		return null;
}

/**
 * Records the pair in both directions and returns this for chaining; a null alias or namespace is
 * ignored. The alias becomes an xmlns declaration on this element's start tag and is visible to
 * descendants through resolveNamespaceAlias.
 */
public Element registerNamespaceAlias( String alias, String namespace )
{
	if ( alias != null && namespace != null )
	{
		if ( namespaceToAlias == null )
			namespaceToAlias= new Hashtable();
		if ( aliasToNamespace == null )
			aliasToNamespace= new Hashtable();
		namespaceToAlias.put(namespace, alias);
		aliasToNamespace.put(alias, namespace);
	}
	return this;
}

public Element setAttributeBoolean( String name, boolean value )
{ return setAttributeBoolean(null, name, value); }

/**
 * Creates the attribute with empty text when it is absent, overwrites its text through the typed
 * setter and returns this for chaining.
 */
public Element setAttributeBoolean( String namespace, String name, boolean value )
{
	ensureAttribute(namespace, name).setBoolean(value);
	return this;
}

public Element setAttributeDate( String name, Date value )
{ return setAttributeDate(null, name, value); }

public Element setAttributeDate( String namespace, String name, Date value )
{
	ensureAttribute(namespace, name).setDate(value);
	return this;
}

public Element setAttributeDateTime( String name, Date value )
{ return setAttributeDateTime(null, name, value); }

public Element setAttributeDateTime( String namespace, String name, Date value )
{
	ensureAttribute(namespace, name).setDateTime(value);
	return this;
}

public Element setAttributeDateUsingParser( String name, Date value, String formatPattern )
{ return setAttributeDateUsingParser(null, name, value, formatPattern); }

public Element setAttributeDateUsingParser( String namespace, String name, Date value, String formatPattern )
{
	ensureAttribute(namespace, name).setDateUsingParser(value, formatPattern);
	return this;
}

public Element setAttributeDouble( String name, double value, int fractionalDigits )
{ return setAttributeDouble(null, name, value,fractionalDigits); }

public Element setAttributeDouble( String namespace, String name, double value, int fractionalDigits )
{
	ensureAttribute(namespace, name).setDouble(value,fractionalDigits);
	return this;
}

public Element setAttributeDoubleLatin( String name, double value, int fractionalDigits )
{ return setAttributeDoubleLatin(null, name, value,fractionalDigits); }

public Element setAttributeDoubleLatin( String namespace, String name, double value, int fractionalDigits )
{
	ensureAttribute(namespace, name).setDoubleLatin(value,fractionalDigits);
	return this;
}

public Element setAttributeInteger( String name, int value )
{ return setAttributeInteger(null, name, value); }

public Element setAttributeInteger( String namespace, String name, int value )
{
	ensureAttribute(namespace, name).setInteger(value);
	return this;
}

public Element setAttributeSimpleDate( String name, Date value )
{ return setAttributeSimpleDate(null, name, value); }

public Element setAttributeSimpleDate( String namespace, String name, Date value )
{
	ensureAttribute(namespace, name).setSimpleDate(value);
	return this;
}

public Element setAttributeText( String name, String value )
{ return setAttributeText(null, name, value); }

public Element setAttributeText( String namespace, String name, String value )
{
	ensureAttribute(namespace, name).setText(value);
	return this;
}

/**
 * Setters for own content create elementText when needed. The setters that take a child name
 * change an existing child only and never add one.
 */
public void setBoolean( boolean value )
{ ensureElementText().setBoolean(value); }

public void setBoolean( String name, boolean value )
{ setBoolean(null, name, 0, value); }

public void setBoolean( String name, int index, boolean value )
{ setBoolean(null, name, index, value); }

public void setBoolean( String namespace, String name, boolean value )
{ setBoolean(namespace, name, 0, value); }

public void setBoolean( String namespace, String name, int index, boolean value )
{
	Element child= getElement(namespace, name, index);
	if ( child != null )
		child.setBoolean(value);
}

public void setDate( Date value )
{ ensureElementText().setDate(value); }

public void setDate( String name, Date value )
{ setDate(null, name, 0, value); }

public void setDate( String name, int index, Date value )
{ setDate(null, name, index, value); }

public void setDate( String namespace, String name, Date value )
{ setDate(namespace, name, 0, value); }

public void setDate( String namespace, String name, int index, Date value )
{
	Element child= getElement(namespace, name, index);
	if ( child != null )
		child.setDate(value);
}

public void setDateTime( Date value )
{ ensureElementText().setDateTime(value); }

public void setDateTime( String name, Date value )
{ setDateTime(null, name,0, value); }

public void setDateTime( String name, int index, Date value )
{ setDateTime(null, name, index, value); }

public void setDateTime( String namespace, String name, Date value )
{ setDateTime(namespace, name, 0, value); }

public void setDateTime( String namespace, String name, int index, Date value )
{
	Element child= getElement(namespace, name, index);
	if ( child != null )
		child.setDateTime(value);
}

public void setDateUsingParser( Date value, String formatPattern )
{ ensureElementText().setDateUsingParser(value, formatPattern); }

public void setDateUsingParser( String name, Date value, String formatPattern )
{ setDateUsingParser(null, name, 0, value, formatPattern); }

public void setDateUsingParser( String name, int index, Date value, String formatPattern )
{ setDateUsingParser(null, name, index, value, formatPattern); }

public void setDateUsingParser( String namespace, String name, Date value, String formatPattern )
{ setDateUsingParser(namespace, name, 0, value, formatPattern); }

public void setDateUsingParser( String namespace, String name, int index, Date value, String formatPattern )
{
	Element child= getElement(namespace, name, index);
	if ( child != null )
		child.setDateUsingParser(value, formatPattern);
}

public void setDouble( double value, int fractionalDigits )
{ ensureElementText().setDouble(value, fractionalDigits); }

public void setDouble( String name, double value, int fractionalDigits )
{ setDouble(null, name, 0, value, fractionalDigits); }

public void setDouble( String name, int index, double value, int fractionalDigits )
{ setDouble(null, name, index, value, fractionalDigits); }

public void setDouble( String namespace, String name, double value, int fractionalDigits )
{ setDouble(namespace, name, 0, value, fractionalDigits); }

public void setDouble( String namespace, String name, int index, double value, int fractionalDigits )
{
	Element child= getElement(namespace, name, index);
	if ( child != null )
		child.setDouble(value, fractionalDigits);
}

public void setDoubleLatin( double value, int fractionalDigits )
{ ensureElementText().setDoubleLatin(value, fractionalDigits); }

public void setDoubleLatin( String name, double value, int fractionalDigits )
{ setDoubleLatin(null, name, 0, value, fractionalDigits); }

public void setDoubleLatin( String name, int index, double value, int fractionalDigits )
{ setDoubleLatin(null, name, index, value, fractionalDigits); }

public void setDoubleLatin( String namespace, String name, double value, int fractionalDigits )
{ setDoubleLatin(namespace, name, 0, value, fractionalDigits); }

public void setDoubleLatin( String namespace, String name, int index, double value, int fractionalDigits )
{
	Element child= getElement(namespace, name, index);
	if ( child != null )
		child.setDoubleLatin(value, fractionalDigits);
}

public void setInteger( int value )
{ ensureElementText().setInteger(value); }

public void setInteger( String name, int value )
{ setInteger(null, name, 0, value); }

public void setInteger( String name, int index, int value )
{ setInteger(null, name, index, value); }

public void setInteger( String namespace, String name, int value )
{ setInteger(namespace, name, 0, value); }

public void setInteger( String namespace, String name, int index, int value )
{
	Element child= getElement(namespace, name, index);
	if ( child != null )
		child.setInteger(value);
}

public void setLogger( LoggingSupport logger )
{ this.logger= logger; }

public void setSimpleDate( Date value )
{ ensureElementText().setSimpleDate(value); }

public void setSimpleDate( String name, Date value )
{ setSimpleDate(null, name, 0, value); }

public void setSimpleDate( String name, int index, Date value )
{ setSimpleDate(null, name, index, value); }

public void setSimpleDate( String namespace, String name, Date value )
{ setSimpleDate(namespace, name, 0, value); }

public void setSimpleDate( String namespace, String name, int index, Date value )
{
	Element child= getElement(namespace, name, index);
	if ( child != null )
		child.setSimpleDate(value);
}

/**
 * Unlike the other own-content setters, this one returns this, so element construction can be
 * chained.
 */
public Element setText( String value )
{
	ensureElementText().setText(value);
	return this;
}

public void setText( String name, String value )
{ setText(null, name, 0, value); }

public void setText( String name, int index, String value )
{ setText(null, name, index, value); }

public void setText( String namespace, String name, String value )
{ setText(namespace, name, 0, value); }

public void setText( String namespace, String name, int index, String value )
{
	Element child= getElement(namespace, name, index);
	if ( child != null )
		child.setText(value);
}

public String toString()
{ return toString(INDENTED_MODE); }

/**
 * Builds the XML of this subtree with no parent namespace, so an unprefixed namespace gets its own
 * xmlns declaration.
 */
public String toString( int indentationMode )
{
	StringBuilder out= new StringBuilder();
	generateXML(out, null, indentationMode);
	return out.toString();
}

private void appendIndentation( StringBuilder out, int indentationLevel )
{
	for ( int i= 0; i < indentationLevel; i++ )
		out.append("  ");
}

/**
 * Creates the shared English formatter on first use. If the English instance is not a
 * DecimalFormat, or creation throws, the formatter stays null and doubleToString returns null.
 * Only a thrown error is logged.
 */
private DecimalFormat ensureEnglishFormatter()
{
	if ( DOUBLE_FORMATTER == null )
	{
		NumberFormat format;
		try
		{
			format= NumberFormat.getInstance(new Locale("en"));
			if ( format instanceof DecimalFormat )
			{
				DOUBLE_FORMATTER= (DecimalFormat) format;
				DOUBLE_FORMATTER.setDecimalSeparatorAlwaysShown(true);
			}
		}
		catch( Throwable th )
		{ logThrowable(th); }
	}
	return DOUBLE_FORMATTER;
}

static String formatDoubleToLatin( String str )
{ return formatEnglishDoubleToLatin(str); }

/**
 * Swaps dot and comma through an underscore placeholder, so "1,234.50" becomes "1.234,50".
 */
private static String formatEnglishDoubleToLatin( String str )
{
	str= str.replace('.', '_');
	str= str.replace(',', '.');
	str= str.replace('_', ',');
	return str;
}

/**
 * Reverse swap: "1.234,50" becomes "1,234.50".
 */
private static String formatLatinDoubleToEnglish( String str )
{
	str= str.replace(',', '_');
	str= str.replace('.', ',');
	str= str.replace('_', '.');
	return str;
}

/**
 * An element with children writes its start tag, then each child one level deeper, grouped by name
 * in parsingOrder, then its end tag; its own text is not written in that case. A leaf writes its
 * start tag, escaped text and end tag on one line. When qualifiedName is null, only the children
 * are written, with no wrapper tag.
 */
protected void generateXML( StringBuilder out, String parentNamespace, int indentationLevel )
{
	if ( parsingOrder != null )
	{
		String theNamespace= null;
		if ( qualifiedName != null )
		{
			// The returned namespace becomes the parent namespace for the children, so children in
			// a default namespace declared here need no xmlns of their own.
			theNamespace= startElementToString(out, parentNamespace, indentationLevel);
			if ( indentationLevel != Element.LINEAR_MODE )
				out.append("\n");
		}
		int order_size= parsingOrder.size();
		for ( int i= 0;i < order_size; i++ )
		{
			String qualifiedName= (String) parsingOrder.elementAt(i);
			Vector elements= (Vector) parsedElements.get(qualifiedName);
			if ( elements != null )
			{
				// The modes -1 and -2 pass down unchanged; real levels grow by one per depth.
				int localIndent= indentationLevel;
				if ( localIndent != Element.LINEAR_MODE && localIndent != NOT_INDENTED_MODE )
					localIndent++;
				int element_size= elements.size();
				for ( int j= 0;j < element_size; j++ )
				{
					Element element= (Element) elements.elementAt(j);
					if ( element != null )
						element.generateXML(out, theNamespace, localIndent);
				}
			}
		}
		if ( qualifiedName != null )
		{
			endElementToString(out, parentNamespace, indentationLevel);
			if ( indentationLevel != Element.LINEAR_MODE )
				out.append("\n");
		}
	}
	else if ( qualifiedName != null )
	{
		startElementToString(out, parentNamespace, indentationLevel);
		String elementText= getText();
		if ( elementText != null )
			out.append(getTextForXMLNode(elementText));
		// LINEAR_MODE here only suppresses indentation before the closing tag, which keeps the tag
		// on the same line as the text.
		endElementToString(out, parentNamespace, Element.LINEAR_MODE);
		if ( indentationLevel != Element.LINEAR_MODE )
			out.append("\n");
	}
}

/**
 * Returns the existing attribute for the qualified name or stores a new one with empty text, so
 * the setters never see null.
 */
private AttributeValue ensureAttribute( String namespace, String name )
{
	AttributeValue result;
	String qualifiedName= getQualifiedName(namespace, name);
	if ( attributes == null )
	{
		attributes= new Hashtable();
		result= null;
	}
	else
		result= (AttributeValue) attributes.get(qualifiedName);
	if ( result == null )
	{
		result= this.new AttributeValue(namespace, name, "");
		attributes.put(qualifiedName, result);
	}
	return result;
}

private InnerText ensureElementText()
{
	if ( elementText == null )
	{ elementText= new InnerText(); }
	return elementText;
}

private void endElementToString( StringBuilder out, String parentNamespace, int indentationLevel )
{
	if ( indentationLevel != Element.LINEAR_MODE && indentationLevel != NOT_INDENTED_MODE )
		appendIndentation(out, indentationLevel);
	// The prefix comes from this element or an ancestor; with none found the closing tag is
	// unprefixed.
	String prefix= resolveNamespaceAlias(this.namespace);
	if ( prefix == null )
	{
		out.append("</");
		out.append(this.name);
		out.append(">");
	}
	else
	{
		out.append("</");
		out.append(prefix);
		out.append(':');
		out.append(this.name);
		out.append(">");
	}
}

/**
 * Read-only lookup; unlike ensureAttribute it never creates an attribute.
 */
private AttributeValue getAttribute( String namespace, String name )
{
	AttributeValue result;
	if ( attributes != null )
	{
		String qualifiedName= getQualifiedName(namespace, name);
		result= (AttributeValue) attributes.get(qualifiedName);
	}
	else
		result= null;
	return result;
}

private String getNamespace( String prefix )
{
	return prefix != null && aliasToNamespace != null ? (String) aliasToNamespace.get(prefix) : null;
}

private String getNamespaceAlias( String namespace )
{
	return namespace != null && namespaceToAlias != null ? (String) namespaceToAlias.get(namespace) : null;
}

/**
 * Forms the key for children and attributes from the namespace URI and the trimmed name. For
 * example, "ns" and " item " give "ns:item", while a null or empty namespace gives "item". A null
 * name gives "ns:" with a namespace and null without one.
 */
public static String getQualifiedName( String namespace, String name )
{
	String qualifiedName;
	if ( namespace != null )
	{
		StringBuilder buffer= new StringBuilder();
		if ( namespace.length() > 0 )
		{
			buffer.append(namespace);
			buffer.append(":");
		}
		if ( name != null )
			buffer.append(name.trim());
		qualifiedName= buffer.toString();
	}
	else
	{
		qualifiedName= name != null ? name.trim() : null;
	}
	return qualifiedName;
}

/**
 * Escapes markup characters and also turns newline, tab and CR into character references, for
 * example '\n' becomes "&#10;", so they survive attribute-value normalization.
 */
public static String getTextForXMLNode( String textContent )
{
	String result;
	if ( textContent != null )
	{
		StringBuilder buffer= new StringBuilder();
		for ( int i= 0; i < textContent.length(); i++ )
		{
			char letter= textContent.charAt(i);
			switch (letter)
			{
			case '\n':
			case '\t':
			case '\r':
				// Uses the decimal code, so tab becomes "&#9;" and carriage return "&#13;".
				buffer.append("&#"+(int)letter+";");
				break;
			case '\"':
			case '\'':
				buffer.append(letter=='\"'?"&quot;":"&apos;");
				break;
			case '&':
				buffer.append("&amp;");
				break;
			case '<':
				buffer.append("&lt;");
				break;
			case '>':
				buffer.append("&gt;");
				break;
			default:
				buffer.append(letter);
			}
		}
		result= buffer.toString();
	}
	else
		result= "";
	return result;
}

/**
 * InnerText and AttributeValue log through these as well, so whether their messages appear depends
 * on the owning element's logger.
 */
private void logLine( String line )
{
	if ( logger != null )
		logger.logLine(TAG,line);
}

private void logThrowable( Throwable th )
{
	if ( logger != null )
		logger.logThrowable(TAG, th);
}

/**
 * Reads fixed positions: the year from characters 0-3, the month from 5-6 and the day from 8-9.
 * The separators are not checked and anything after position 10, such as a time part, is ignored.
 * Shorter text gives null. Non-digits throw NumberFormatException, which getDateUsingParser
 * catches.
 */
private static Date dateParsing( String str )
{
	if ( str != null && str.length() >= 10 )
	{
		String yearStr= str.substring(0, 4);
		String monthStr= str.substring(5, 7);
		String dayOfMonthStr= str.substring(8, 10);
		int year= Integer.parseInt(yearStr);
		// Calendar months count from zero, so month text "01" becomes 0.
		int monthOfYear= Integer.parseInt(monthStr)-1;
		int dayOfMonth= Integer.parseInt(dayOfMonthStr);
		return getDate(year, monthOfYear, dayOfMonth,0,0,0);
	}
	return null;
}

/**
 * Works like dateParsing, with hour, minute and second read from positions 11-12, 14-15 and 17-18.
 * Anything after position 19 is ignored and the time is taken as GMT.
 */
private static Date dateTimeParsing( String str )
{
	if ( str != null && str.length() >= 19 )
	{
		String yearStr= str.substring(0, 4);
		String monthStr= str.substring(5, 7);
		String dayOfMonthStr= str.substring(8, 10);
		String hourStr= str.substring(11, 13);
		String minuteStr= str.substring(14, 16);
		String secondStr= str.substring(17, 19);
		int year= Integer.parseInt(yearStr);
		int monthOfYear= Integer.parseInt(monthStr)-1;
		int dayOfMonth= Integer.parseInt(dayOfMonthStr);
		int hourOfDay= Integer.parseInt(hourStr);
		int minutes= Integer.parseInt(minuteStr);
		int seconds= Integer.parseInt(secondStr);
		return getDate(year, monthOfYear,dayOfMonth,hourOfDay,minutes,seconds);
	}
	return null;
}

/**
 * Builds the instant in GMT from the given fields, with milliseconds zeroed. A default Calendar is
 * lenient, so month text "13" rolls over into the first month of the next year.
 */
private static Date getDate( int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minutes, int seconds )
{
	synchronized (DATE_PARSERS_CALENDAR)
	{
		DATE_PARSERS_CALENDAR.set(Calendar.YEAR, year);
		DATE_PARSERS_CALENDAR.set(Calendar.MONTH, monthOfYear);
		DATE_PARSERS_CALENDAR.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		DATE_PARSERS_CALENDAR.set(Calendar.HOUR_OF_DAY, hourOfDay);
		DATE_PARSERS_CALENDAR.set(Calendar.MINUTE, minutes);
		DATE_PARSERS_CALENDAR.set(Calendar.SECOND, seconds);
		DATE_PARSERS_CALENDAR.set(Calendar.MILLISECOND, 0);
		return DATE_PARSERS_CALENDAR.getTime();
	}
}

/**
 * Compact form with no separators: year at 0-3, month at 4-5, day at 6-7.
 */
private static Date simpleDateParsing( String str )
{
	if ( str != null && str.length() >= 8 )
	{
		String yearStr= str.substring(0, 4);
		String monthStr= str.substring(4, 6);
		String dayOfMonthStr= str.substring(6, 8);
		int year= Integer.parseInt(yearStr);
		int monthOfYear= Integer.parseInt(monthStr)-1;
		int dayOfMonth= Integer.parseInt(dayOfMonthStr);
		return getDate(year, monthOfYear, dayOfMonth,0,0,0);
	}
	return null;
}

private static String dateTimeToString( Date theDate )
{ return dateToString(DATE_TIME_FORMAT, theDate); }

private static String dateToString( Date date )
{ return dateToString(DATE_FORMAT, date); }

/**
 * SimpleDateFormat is shared and not thread-safe, so the pattern and the format call happen under
 * one lock. It uses GMT, as parsing does. A null date throws.
 */
private static String dateToString( String formatPattern, Date date )
{
	synchronized (DATE_PARSERS_FORMATTER)
	{
		DATE_PARSERS_FORMATTER.setTimeZone(TimeZone.getTimeZone("GMT"));
		DATE_PARSERS_FORMATTER.applyPattern(formatPattern);
		return DATE_PARSERS_FORMATTER.format(date);
	}
}

private static String simpleDateToString( Date date )
{ return dateToString(SIMPLE_DATE_FORMAT, date); }

/**
 * Replaces each occurrence by rebuilding the whole string and searching again from the start. For
 * example, "1,234,567" with "," replaced by "" gives "1234567". A null input returns an empty
 * string, not null.
 */
public static String replaceAll( String str, String search, String replace )
{
	if ( str == null )
		return "";
	StringBuilder buffer= new StringBuilder();
	int index= str.indexOf(search);
	while(index != -1)
	{
		buffer.append(str.substring(0, index));
		buffer.append(replace);
		buffer.append(str.substring(index+search.length()));
		str= buffer.toString();
		buffer.delete(0,buffer.length());
		index= str.indexOf(search);
	}
	return str;
}

/**
 * Sets both the minimum and the maximum fraction digits to the same count, so the output always
 * has exactly that many digits: 1.5 with 3 gives "1.500".
 */
private String doubleToString( double value, int fractionalDigits )
{
	String result;
	DecimalFormat formatter= ensureEnglishFormatter();
	if ( formatter != null )
	{
		formatter.setMinimumFractionDigits(fractionalDigits);
		formatter.setMaximumFractionDigits(fractionalDigits);
		result= formatter.format(value);
	}
	else
		result= null;
	return result;
}

/**
 * Copies the SAX attributes, keyed by URI and local name; an attribute with a null value or a null
 * key is skipped.
 */
private void populateAttributes( Attributes atts )
{
	if ( atts != null )
	{
		int len= atts.getLength();
		if ( len > 0 )
		{
			attributes= new Hashtable();
			for ( int i= 0; i < len; i++ )
			{
				String attNamespace= atts.getURI(i);
				String attName= atts.getLocalName(i);
				String attValue= atts.getValue(i);
				String attQualifiedName= getQualifiedName(attNamespace,attName);
				if ( attQualifiedName != null && attValue != null )
				{
					AttributeValue attr= this.new AttributeValue(attNamespace, attName, attValue);
					attributes.put(attQualifiedName, attr);
				}
			}
		}
	}
}

/**
 * Starts fresh children maps and adds the given elements in array order; addElement ignores null
 * entries.
 */
private void populateChildren( Element[] children )
{
	if ( children != null )
	{
		parsedElements= new Hashtable();
		parsingOrder= new Vector();
		for ( Element element: children )
		{ addElement(element); }
	}
}

/**
 * Keeps the passed map itself as namespaceToAlias, so registerNamespaceAlias on this element
 * writes into that same map object. aliasToNamespace is rebuilt as its inverse, leaving out
 * aliases that are not Strings. A null map clears both.
 */
private void populateNamespaceAliasMap( Hashtable namespaceAliasMap )
{
	this.namespaceToAlias= namespaceAliasMap;
	if ( namespaceAliasMap != null )
	{
		if ( aliasToNamespace == null )
			aliasToNamespace= new Hashtable();
		else
			aliasToNamespace.clear();
		for ( Enumeration namespaces= namespaceToAlias.keys(); namespaces.hasMoreElements(); )
		{
			String namespace= (String) namespaces.nextElement();
			if ( namespace != null )
			{
				Object prefix= namespaceToAlias.get(namespace);
				if ( prefix instanceof String )
					aliasToNamespace.put(prefix, namespace);
			}
		}
	}
	else
		this.aliasToNamespace= null;
}

/**
 * Walks up through parentElement until some element knows the alias; null when none does.
 */
private String resolveNamespace( String prefix )
{
	String namespace= getNamespace(prefix);
	if ( namespace != null )
		return namespace;
	else
		return parentElement != null ? parentElement.resolveNamespace(prefix) : null;
}

/**
 * Same walk in the other direction, used to pick prefixes when writing.
 */
private String resolveNamespaceAlias( String namespace )
{
	String alias= getNamespaceAlias(namespace);
	if ( alias != null )
		return alias;
	else
		return parentElement != null ? parentElement.resolveNamespaceAlias(namespace) : null;
}

/**
 * Writes the start tag and returns the namespace that the children treat as their default. If the
 * namespace equals the parent's, the bare name is written. Otherwise a prefix is taken from this
 * element, then from ancestors; if both fail, the tag declares xmlns="uri" and that URI is
 * returned as the new default. An element with no namespace under a namespaced parent writes
 * xmlns="" to leave the inherited default.
 */
private String startElementToString( StringBuilder out, String parentNamespace, int indentationLevel )
{
	if ( indentationLevel != Element.LINEAR_MODE && indentationLevel != NOT_INDENTED_MODE )
		appendIndentation(out, indentationLevel);
	out.append("<");
	if ( namespace != null )
	{
		if ( namespace.equals(parentNamespace) )
			out.append(name);
		else
		{
			String prefix= getNamespaceAlias(namespace);
			if ( prefix == null )
			{
				prefix= resolveNamespaceAlias(namespace);
				if ( prefix == null )
				{
					parentNamespace= namespace;
					out.append(name);
					out.append(" xmlns=\"");
					out.append(namespace);
					out.append("\"");
				}
				else
				{
					out.append(prefix);
					out.append(':');
					out.append(name);
				}
			}
			else
			{
				out.append(prefix);
				out.append(':');
				out.append(name);
			}
		}
	}
	else
	{
		out.append(name);
		if ( parentNamespace != null )
			out.append(" xmlns=\"\"");
	}
	// Declares every alias registered on this element, whether or not the tag uses it; the order
	// follows Hashtable enumeration.
	if ( namespaceToAlias != null )
		for ( Enumeration namespaces= namespaceToAlias.keys(); namespaces.hasMoreElements(); )
		{
			String namespaceUri= (String) namespaces.nextElement();
			String prefix= (String) namespaceToAlias.get(namespaceUri);
			out.append(" xmlns:");
			out.append(prefix);
			out.append("=\"");
			out.append(namespaceUri);
			out.append("\"");
		}
	// Attribute order also follows Hashtable enumeration, not insertion order. Values are escaped
	// with getTextForXMLNode, so quotes and line breaks survive inside the double-quoted value.
	if ( attributes != null )
		for ( Enumeration atts= attributes.keys(); atts.hasMoreElements(); )
		{
			String name= (String) atts.nextElement();
			AttributeValue attr= (AttributeValue) attributes.get(name);
			if ( attr != null )
			{
				String attNamespace= attr.namespace;
				String attName= attr.name;
				String attValue= attr.getText();
				if ( attValue != null )
					attValue= getTextForXMLNode(attValue);
				else
					attValue= "";
				String attPrefix= null;
				// An attribute with a namespace but no known prefix is written without a prefix.
				if ( attNamespace != null )
					attPrefix= resolveNamespaceAlias(attNamespace);
				if ( attPrefix != null )
				{
					out.append(" ");
					out.append(attPrefix);
					out.append(":");
					out.append(attName);
					out.append("=\"");
					out.append(attValue);
					out.append("\"");
				}
				else
				{
					out.append(" ");
					out.append(attName);
					out.append("=\"");
					out.append(attValue);
					out.append("\"");
				}
			}
		}
	out.append(">");
	return parentNamespace;
}
}
