package com.gardedex.model;

// CategoryHandler builds these; BaseJobTitleActivity reads them as model.category.MiddleCategory.
public class MiddleCategory extends com.gardedex.model.category.MiddleCategory {
}
