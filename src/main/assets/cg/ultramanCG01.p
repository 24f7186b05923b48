play 5 hold cg1 cg2 cg3 cg4
