package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import java.io.Serializable;

/**
 * This is a data object: one form (function) of a FormList, keyed there by its code.
 *
 */
public class FormListItem implements Serializable
{
    private String code;
    private String name;
    private String description;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
