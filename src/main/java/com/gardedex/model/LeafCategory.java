package com.gardedex.model;

// CategoryHandler builds these; BaseJobTitleActivity reads them as model.category.LeafCategory.
public class LeafCategory extends com.gardedex.model.category.LeafCategory {
}
