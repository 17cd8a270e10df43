/*
 * Plain JUnit tests of ContentParser on short strings, with no Android runtime. The helper parses
 * a source and returns its sections. The tests pin down how "#" starts a section, how "<subTitle>"
 * splits paragraphs, and what happens to the CRLF or LF that follows a title.
 */
package com.callazo.michaeljacksonbiography.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callazo.michaeljacksonbiography.model.Biography;

import org.junit.Test;

public class ContentParserTest {

    private Biography.ContentSection[] parse(String source) {
        ContentParser parser = new ContentParser(source);
        parser.parse();
        return parser.getSections();
    }

    @Test
    public void splitsSectionsAndParagraphsAndDropsTitlesFollowedByCrLf() {
        // Text before the first "#" is dropped. "One\r\n" becomes the title "One" with its line
        // break removed. "Lead\r\n", which comes before any subtitle, becomes an untitled
        // paragraph with an empty title.
        Biography.ContentSection[] sections = parse(
                "skipped#One\r\nLead\r\n<subTitle>Head\r\nBody\r\n#Two\r\n<subTitle>Only\r\nText");

        assertEquals(2, sections.length);
        assertEquals("One", sections[0].getTitle());
        Biography.ContentParagraph[] paragraphs = sections[0].getParagraphs();
        assertEquals(2, paragraphs.length);
        assertTrue(paragraphs[0].untitled);
        assertEquals("", paragraphs[0].getTitle());
        assertEquals("Lead\r\n", paragraphs[0].getContent());
        assertFalse(paragraphs[1].untitled);
        assertEquals("Head", paragraphs[1].getTitle());
        assertEquals("Body\r\n", paragraphs[1].getContent());

        // Blank text before the first subtitle gives no paragraph
        assertEquals(1, sections[1].getParagraphs().length);
        assertEquals("Only", sections[1].getParagraphs()[0].getTitle());
    }

    @Test
    public void titleFollowedByLfAloneIsRemovedToo() {
        Biography.ContentSection section = parse("#One\nLead")[0];

        assertEquals("One", section.getTitle());
        // With a bare LF the title line is removed as well, and the section content is only what
        // follows it.
        assertEquals("Lead", section.getContent());
        assertEquals("Lead", section.getParagraphs()[0].getContent());
    }

    @Test
    public void sourceWithoutHashHasNoSections() {
        // A source with no "#" gives an empty array, not null.
        assertEquals(0, parse("no sections here").length);
    }
}
