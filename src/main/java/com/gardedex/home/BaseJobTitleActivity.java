/*
 * Builds job-category lookups from the asset job_title.xml, which a SAX CategoryHandler parses
 * into a three-level tree. groupNames holds the top-level names, subGroupMap maps each top name to
 * its middle names, and jobTitleMap maps each middle name to its leaf names. The defaults are the
 * first entry at each level. Any error during parsing or traversal is caught and printed, so the
 * fields keep whatever was filled before the failure.
 */
package com.gardedex.home;

import android.app.Activity;
import android.content.res.AssetManager;

import com.gardedex.model.category.LeafCategory;
import com.gardedex.model.category.MiddleCategory;
import com.gardedex.model.category.TopCategory;
import com.gardedex.parse.CategoryHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BaseJobTitleActivity extends Activity {
	public String defaultGroup;
	public String defaultSubGroup;
	protected String[] groupNames;
	protected Map<String, String[]> subGroupMap = new HashMap<String, String[]>();
	protected Map<String, String[]> jobTitleMap = new HashMap<String, String[]>();
	public String defaultJobTitle = "";

	protected void loadJobTitles() {
		// 解析 job_title.xml，建立职位分类名称的对应关系
		AssetManager am = getAssets();
		try {
			InputStream is = am.open("job_title.xml");
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			CategoryHandler handler = new CategoryHandler();
			parser.parse(is, handler);
			is.close();
			List<TopCategory> categories = handler.getItems();
			// Defaults come from the first branch only: first top category, its first middle
			// category, and that one's first leaf.
			if(categories!=null && !categories.isEmpty()){
				TopCategory tempCategory = categories.get(0);
				defaultGroup=tempCategory.getName();
				List<MiddleCategory> subcs = tempCategory.getChildren();
				if(subcs!=null && !subcs.isEmpty()){
					MiddleCategory mC = subcs.get(0);
					defaultSubGroup=mC.getName();
					List<LeafCategory> jobs = mC.getChildren();
					// The first middle category needs at least one leaf. On an empty list get(0)
					// throws, the catch swallows it, and groupNames and both maps stay unfilled.
					defaultJobTitle=jobs.get(0).getName();
				}
			}
			// A null categories list gets past the check above but throws here, ending in the
			// catch.
			groupNames = new String[categories.size()];
			for (int i = 0; i < categories.size(); i++) {
				groupNames[i] = categories.get(i).getName();
				List<MiddleCategory> subCategories = categories.get(i).getChildren();
				String[] subCategoryNames = new String[subCategories.size()];
				for (int j = 0; j < subCategories.size(); j++) {
					subCategoryNames[j] = subCategories.get(j).getName();
					List<LeafCategory> leafCategories = subCategories.get(j).getChildren();
					String[] leafCategoryNames = new String[leafCategories.size()];
					LeafCategory[] leafCategoriesArray = new LeafCategory[leafCategories.size()];
					for (int k = 0; k < leafCategories.size(); k++) {
						leafCategoryNames[k] = (leafCategoriesArray[k] = new LeafCategory(leafCategories.get(k).getName())).getName();
					}
					// jobTitleMap is keyed by middle name alone, so two top groups with the same
					// middle name share one entry, and the later group's leaves replace the
					// earlier ones.
					jobTitleMap.put(subCategoryNames[j], leafCategoryNames);
				}
				// Only the names array is stored; the category objects are not kept.
				subGroupMap.put(categories.get(i).getName(), subCategoryNames);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
