/*
 * SAX callbacks that keep one current node per level. startElement creates a fresh node named by
 * the element's first attribute, and endElement attaches the finished node to the current node one
 * level up, adding finished top nodes to items. Children are attached only at end tags, so the
 * levels must nest in order. characters and startDocument do nothing.
 */
package com.gardedex.parse;

import com.gardedex.model.LeafCategory;
import com.gardedex.model.MiddleCategory;
import com.gardedex.model.TopCategory;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// Builds a three-level category tree from one_Level / two_Level / three_Level elements
public class CategoryHandler extends DefaultHandler
{
  
   /**
    * Holds the finished TopCategory nodes in document order; getItems returns this same list.
    */
   private List items = new ArrayList();
   
  
   public List getItems()
   {
       return items;
   }
   
   
   /**
    * One current node per level, replaced at each matching start tag; there is no stack, so a
    * nested element of the same level would overwrite its parent.
    */
   TopCategory topCategory=new TopCategory();
   MiddleCategory middleCategory=new MiddleCategory();
   LeafCategory leafCategory=new LeafCategory();

   

   public void characters(char[] ch, int start, int length){
   
   }
   
    public void endElement(
        String uri, String localName, String qName){
    	if(qName.equals("three_Level")){
    		middleCategory.getChildren().add(leafCategory);
    	}
    	else if(qName.equals("two_Level")){
    		topCategory.getChildren().add(middleCategory);
        }
    	else if(qName.equals("one_Level")){
            items.add(topCategory);
        }
    }
   
   public void startDocument(){
    	
    }

   public void startElement(
        String uri, String localName, String qName, Attributes attributes){
   
    	if(qName.equals("one_Level")){
    		topCategory = new TopCategory();
    		// getValue(0) takes the first attribute whatever its name, so the name must be the
    		// first attribute on each level element.
    		topCategory.setName(attributes.getValue(0));
    		topCategory.setChildren(new ArrayList());
    	}
    	else if(qName.equals("two_Level")){
    		middleCategory = new MiddleCategory();
    		middleCategory.setName(attributes.getValue(0));
    		middleCategory.setChildren(new ArrayList());
        }
    	else if(qName.equals("three_Level")){
    		leafCategory = new LeafCategory();
    		leafCategory.setName(attributes.getValue(0));
        }
    }
}
