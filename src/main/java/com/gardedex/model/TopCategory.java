package com.gardedex.model;

// CategoryHandler builds these; BaseJobTitleActivity reads them as model.category.TopCategory.
public class TopCategory extends com.gardedex.model.category.TopCategory {
}
