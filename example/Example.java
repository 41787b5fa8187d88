/*
 * Reads the sentence files named as arguments into a Project, adds a global variable and two unit
 * prices, then runs the Parser twice. The parse document is printed, and the analyze document is
 * written to analyze.xml. Errors the parser collected from failing sentences are printed last.
 */
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import kr.co.garlalio.eii.common.Project;
import kr.co.garlalio.eii.common.XMLWritter;
import kr.co.garlalio.eii.exception.ParserExceptionInformation;
import kr.co.garlalio.eii.parser.Parser;

import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Parses and analyzes the sentence files named on the command line.
 * Usage: Example sentence-file... (the analyze document goes to analyze.xml)
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Project project = new Project("EXAMPLE");
		for (String file : args) {
			Path path = Paths.get(file);
			// The sentence number is the file name without its last extension. The regex drops the
			// final dot and what follows, so "S1.txt" gives "S1", "a.b.c" gives "a.b", and a name
			// with no dot stays whole.
			String sentenceno = path.getFileName().toString().replaceFirst("\\.[^.]*$", "");
			// Bytes are decoded as UTF-8, so the platform default charset has no effect on the
			// sentence text.
			project.addSentence(sentenceno, new StringBuffer(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)));
		}
		project.addGlobalVariable("RATE", "1.5");

		Parser parser = new Parser(project, false);
		// The arguments are code, name, then three prices, which come back in the parse output as
		// 자재단가, 노무단가 and 장비단가 in that order.
		parser.setUnitPrice("R100", "steel", "100", "200", "300");
		parser.setUnitPrice("R200", "crane", "10", "20", "30");

		System.out.println(new XMLOutputter(Format.getPrettyFormat()).outputString(parser.parse()));
		new XMLWritter().buildXMLResult("analyze.xml", parser.analyze());
		System.out.println("analyze document written to analyze.xml");
		System.out.println("unit prices: " + parser.getUnitPriceItemList());
		// A failing sentence does not stop parse() or analyze(); its failure is reported only
		// through this list.
		for (ParserExceptionInformation error : parser.errors) {
			System.out.println(error);
		}
	}
}
