<?xml version="1.0" encoding="UTF-8"?>
<!-- Rewrites a library's values XML so that Debian's aapt 1 can read it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="xml" encoding="UTF-8"/>

    <xsl:template match="@*|node()">
        <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
    </xsl:template>

    <!-- <id name="x"/> becomes <item type="id" name="x"/> -->
    <xsl:template match="resources/id">
        <item type="id" name="{@name}"/>
    </xsl:template>

    <!-- a dimen that holds a fraction becomes a plain item of type dimen -->
    <xsl:template match="resources/dimen[contains(., '%')]">
        <item type="dimen" name="{@name}"><xsl:value-of select="."/></item>
    </xsl:template>

    <!-- inside declare-styleable: android: attrs lose their format, and repeats are dropped -->
    <xsl:template match="declare-styleable/attr">
        <xsl:if test="not(preceding-sibling::attr[@name = current()/@name])">
            <xsl:choose>
                <xsl:when test="starts-with(@name, 'android:')">
                    <attr name="{@name}"/>
                </xsl:when>
                <xsl:otherwise>
                    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
                </xsl:otherwise>
            </xsl:choose>
        </xsl:if>
    </xsl:template>
</xsl:stylesheet>
