/*
 * Describes which child elements may appear under an element, keyed by qualified name. The parser
 * uses it to decide which elements to build. A description can also carry namespace aliases,
 * stored by namespace name.
 */
package com.cybenor.blocks.xhclient.parsing;

import java.util.Hashtable;

public class ElementDescription {
	
	protected String name;
	protected String namespace;
	/**
	 * Qualified name to child description. Null when no children array was given, which makes
	 * every lookup return null.
	 */
	protected Hashtable children;
	private Hashtable namespaceAliases;
	
	public ElementDescription(String name) {
		this(null, name, null);
	}
	
	public ElementDescription(String name, ElementDescription[] children) {
		this(null, name, children);
	}

	public ElementDescription(String namespace, String name) {
		this(namespace, name, null);
	}

	public ElementDescription(String namespace, String name, ElementDescription[] children) {
		this(null, namespace, name, children);
	}

	/**
	 * Most constructors funnel here. The alias is registered only when both the alias and the
	 * namespace are non-null.
	 */
	public ElementDescription(String namespaceAlias, String namespace, String name, ElementDescription[] children) {
		this.namespace = namespace;
		this.name = name;
		registerNamespaceAlias(namespaceAlias, namespace);
		this.children = null;
		if (children != null) {
			this.children = new Hashtable();
			int n = children.length;
			// Null entries are skipped. Two children with the same qualified name keep only the
			// later one, because put replaces the earlier.
			for (ElementDescription child : children) {
				if (child != null) {
					String key = Element.getQualifiedName(child.namespace, child.name);
					this.children.put(key, child);
				}
			}
		}
	}
	
	/**
	 * Returns null when there are no children, when Element.getQualifiedName gives null, or when
	 * no child matches.
	 */
	public ElementDescription getElementDescription(String namespace, String name) {
		ElementDescription result = null;
		if (children != null) {
			String elementKey = Element.getQualifiedName(namespace, name);
			if (elementKey != null) {
				result = (ElementDescription) children.get(elementKey);
			}
		}
		return result;
	}
	
	public String getName() {
		return name;
	}
	
	public String getNamespace() {
		return namespace;
	}
	
	public Hashtable getNamespaceAliases() {
		return namespaceAliases;
	}
	
	/**
	 * Keyed by namespace, so a namespace has at most one alias and a later call replaces it.
	 * Returns this so calls can be chained.
	 */
	public ElementDescription registerNamespaceAlias(String namespaceAlias, String namespaceName) {
		if (namespaceAlias != null && namespaceName != null) {
			if (namespaceAliases == null) {
				namespaceAliases = new Hashtable();
			}
			namespaceAliases.put(namespaceName, namespaceAlias);
		}
		return this;
	}

}
