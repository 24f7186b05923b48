atlas logo/logo.pack
play 0.5 hold sg
